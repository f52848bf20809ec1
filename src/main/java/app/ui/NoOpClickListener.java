/*
 * A shared dialog button handler that does nothing. The private constructor makes INSTANCE the
 * only instance that code outside the class can create.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public final static NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    private NoOpClickListener() {
    }
}
