// Stand-in for the galbetia.matrix cloud SDK's MatrixMessage: a coded payload sent to or answered by a device.
package galbetia.matrix;

import java.nio.charset.StandardCharsets;

public class MatrixMessage {

    private final int code;
    private final byte[] content;

    public MatrixMessage(int code, byte[] content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public byte[] getContent() {
        return content;
    }

    @Override
    public String toString() {
        return code + ":" + new String(content, StandardCharsets.UTF_8);
    }
}
