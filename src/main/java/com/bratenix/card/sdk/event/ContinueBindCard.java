package com.bratenix.card.sdk.event;

/** 绑卡结果弹窗里点了“继续绑卡”（RxBus 事件） */
public class ContinueBindCard {
}
