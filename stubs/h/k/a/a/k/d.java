// Stand-in for the LiveData through which FirebaseUI's view models publish their operation.
package h.k.a.a.k;

import androidx.lifecycle.MutableLiveData;

public class d<T> extends MutableLiveData<T> {
    public void i(T value) {
        setValue(value);
    }
}
