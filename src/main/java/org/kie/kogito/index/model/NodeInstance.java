/*
 * A node visit of a process instance, kept in its nodes list.
 */
package org.kie.kogito.index.model;

import java.util.Date;

public class NodeInstance {

    public String id;
    public String name;
    public Date enter;
    public Date exit;
}
