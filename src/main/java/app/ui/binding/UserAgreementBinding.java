/*
 * Base binding for a user agreement layout with a title, two text views and an image. It declares
 * no view fields and only passes the component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.TitleTextView;

public abstract class UserAgreementBinding extends ViewDataBinding {

    public UserAgreementBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView customQrCode
        , TitleTextView title
        , TextView userAgreementText1
        , TextView userAgreementText2
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
