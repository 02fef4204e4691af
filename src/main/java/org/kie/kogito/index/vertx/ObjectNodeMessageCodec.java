/*
 * Lets ObjectNodes travel over the Vert.x event bus: on the wire as a length-prefixed JSON string,
 * and locally as a deep copy so sender and receiver never share one node.
 */
package org.kie.kogito.index.vertx;

import javax.enterprise.context.ApplicationScoped;

import com.fasterxml.jackson.databind.node.ObjectNode;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.eventbus.MessageCodec;
import io.vertx.core.json.Json;

/** Carries ObjectNodes over the event bus. */
@ApplicationScoped
public class ObjectNodeMessageCodec implements MessageCodec<ObjectNode, ObjectNode> {

    @Override
    public void encodeToWire(Buffer buffer, ObjectNode node) {
        Buffer json = Buffer.buffer(node.toString());
        // Example: {"a":1} becomes the int 7 followed by its 7 JSON bytes; decoding reads that
        // length at pos and the text after it.
        buffer.appendInt(json.length()).appendBuffer(json);
    }

    @Override
    public ObjectNode decodeFromWire(int pos, Buffer buffer) {
        int length = buffer.getInt(pos);
        return Json.decodeValue(buffer.getString(pos + 4, pos + 4 + length), ObjectNode.class);
    }

    @Override
    public ObjectNode transform(ObjectNode node) {
        return node.deepCopy();
    }

    @Override
    public String name() {
        return getClass().getSimpleName();
    }

    @Override
    public byte systemCodecID() {
        return -1;
    }
}
