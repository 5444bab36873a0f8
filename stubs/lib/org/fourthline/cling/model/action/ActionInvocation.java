// Stand-in for org.fourthline.cling.model.action.ActionInvocation (the Cling UPnP library, not
// served): one action sent to a renderer, by name, with the value it carried.
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {

    private final String actionName;
    private final String value;

    public ActionInvocation(String actionName, String value) {
        this.actionName = actionName;
        this.value = value;
    }

    public String getActionName() {
        return actionName;
    }

    public String getValue() {
        return value;
    }
}
