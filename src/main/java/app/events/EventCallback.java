/*
 * Receives a named event with its Bundle payload and Context.
 */
package app.events;

import android.content.Context;
import android.os.Bundle;

public interface EventCallback {
    public void dispatch(Context context, String event, Bundle bundle);
}
