/*
 * Receives a result of type T once an asynchronous data operation finishes.
 */
package pt.milalin.data;

public interface DBCallBack<T> {

    void done (T data);
}
