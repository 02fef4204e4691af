/*
 * An indexed user task keyed by id; its Dates use protostream dates and its other fields strings.
 */
package org.kie.kogito.index.model;

import java.util.Date;

public class UserTaskInstance {

    public String id;
    public String processInstanceId;
    public String processId;
    public String name;
    public String state;
    public String actualOwner;
    public Date started;
    public Date completed;
}
