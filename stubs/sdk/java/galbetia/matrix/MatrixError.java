// Stand-in for the galbetia.matrix cloud SDK's MatrixError: a failed call with the SDK's error code (3xxx).
package galbetia.matrix;

public class MatrixError extends Exception {

    private final int errorCode;

    public MatrixError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
