// Stand-in for DialogUI's listener (dou361, not served): which button of the alert was tapped.
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {
    public abstract void onPositive();

    public abstract void onNegative();
}
