// Stand-in for the galbetia.matrix cloud SDK's MatrixCallback: one answer of an SDK call, on the main thread.
package galbetia.matrix;

public interface MatrixCallback<T> {

    void success(T value);

    void error(MatrixError error);
}
