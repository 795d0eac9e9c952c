package com.bratenix.paysdk.event;

/**
 * 绑卡成功（RxBus 事件）：绑卡流程中的页面收到后关闭
 */
public class AddBankSuccessEvent {
}
