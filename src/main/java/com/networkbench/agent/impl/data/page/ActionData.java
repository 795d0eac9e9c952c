/*
 * Holds one user action as function, id, text, column, first-view value and extra string, and
 * turns it into a JSON object for harvest upload. The main constructor gives each instance a fresh
 * random UUID and an empty first-view value. The copy constructor takes the six data fields from
 * another action, or leaves them all null when given null.
 */
package com.networkbench.agent.impl.data.page;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.type.BaseHarvestType;
import com.networkbench.com.google.gson.JsonObject;

import java.util.UUID;

public class ActionData extends BaseHarvestType {
    protected String function;

    protected String firstVc;
    protected String id;
    protected String text;
    protected String col;
    protected String extra;
    private String uuid;

    public ActionData(String function, String id, String text, int col) {
        this.function = function;
        this.id = id;
        this.text = text;
        // A column of -1 is stored as an empty string, so toJsonObject leaves out the col key; a
        // column of 3 is stored as "3".
        this.col = col == -1 ? "" : String.valueOf(col);

        // Random per instance, so two actions with identical fields still have different UUIDs.
        this.uuid = UUID.randomUUID().toString();
        firstVc = "";
    }

    public void setFirstVc(String firstVc) {
        this.firstVc = firstVc;
    }

    public String getFirstVc() {
        return firstVc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public String getCol() {
        return col;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject object = new JsonObject();
        object.addProperty("function", function);
        object.addProperty("firstVc", firstVc);
        object.addProperty("id", id);
        object.addProperty("text", text);
        if (!TextUtils.isEmpty(col)) {
            object.addProperty("col", col);
        }
        return object;
    }

    public String getUuid() {
        return uuid;
    }


    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }

    public ActionData(ActionData actionData) {
        super();
        if (actionData != null) {
            this.function = actionData.getFunction();
            this.id = actionData.getId();
            this.text = actionData.getText();
            this.firstVc = actionData.getFirstVc();
            this.col = actionData.getCol();
            this.extra = actionData.getExtra();
        }
    }
}
