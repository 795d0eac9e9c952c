/*
 * Fixed action for app launch: function app_start, id 0, text firstPage and no column. Its
 * first-view value is set to 0 after the parent constructor has set it to empty.
 */
package com.networkbench.agent.impl.data.page;

public class AppStartData extends ActionData {
    private static final String START_FUNCTION = "app_start";
    private static final String START_ID = "0";
    private static final String START_TEXT = "firstPage";
    private static final String START_FIRST_VC = "0";

    public AppStartData() {
        super(START_FUNCTION, START_ID, START_TEXT, -1);
        firstVc = START_FIRST_VC;

    }
}
