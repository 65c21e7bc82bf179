/*
 * Handles success for the UserExpInfo request and pairs with RuleErrorConsumer. It casts the item
 * to UserExpInfo, as ResultExtractor produces, and posts it to ruleData.
 */
package app.integral.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.UserExpInfo;
import io.reactivex.functions.Consumer;

public class RuleSuccessConsumer implements Consumer {
    public final IntegralViewModel viewModel;

    public RuleSuccessConsumer(IntegralViewModel integralViewModel) {
        this.viewModel = integralViewModel;
    }

    @Override
    public void accept(Object o) {
        UserExpInfo userExpInfo = (UserExpInfo) o;
        this.viewModel.ruleData.postValue(Resource.success(userExpInfo));
    }
}
