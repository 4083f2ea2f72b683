// Stand-in for the vivo push SDK's register-id query callback: success carries the id, failure an Integer code.
package vivocallback;

public interface QueryCallback {

    void onSuccess(String regid);

    void onFail(Object result);
}
