/*
 * Adds two more code-to-string mappings to the messageIds table inherited from BaseErrorMessages
 * when it is constructed.
 */
package app.ui;

import android.content.res.Resources;

import com.lannonix.blaan2.R;

class ErrorMessageResources extends BaseErrorMessages {

    ErrorMessageResources(Resources resources) {
        super(resources);
        messageIds.put(44, R.string.dgts__try_again_confirmation);
        messageIds.put(-2, R.string.dgts__confirmation_edit_hint);
    }

}
