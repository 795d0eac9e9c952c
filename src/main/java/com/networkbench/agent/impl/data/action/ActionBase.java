/*
 * Gives the EventActions base the type and collection key used for user actions.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.event.EventActions;

public class ActionBase extends EventActions {
    public ActionBase() {
        this.type = "userActions";
        this.actionsKey = "actions";
    }
}
