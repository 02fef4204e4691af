/*
 * An indexed process instance keyed by id; variables are stored as JSON text and nodes as nested
 * NodeInstance messages.
 */
package org.kie.kogito.index.model;

import java.util.Date;
import java.util.List;

import com.fasterxml.jackson.databind.node.ObjectNode;

public class ProcessInstance {

    public String id;
    public String processId;
    public String processName;
    public Integer state;
    public Date start;
    public Date end;
    public ObjectNode variables;
    public List<NodeInstance> nodes;
}
