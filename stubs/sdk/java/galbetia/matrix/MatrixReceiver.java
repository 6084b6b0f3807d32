// Stand-in for the galbetia.matrix cloud SDK's MatrixReceiver: receives each item a long-running SDK task finds.
package galbetia.matrix;

public interface MatrixReceiver<T> {

    void onReceive(T value);
}
