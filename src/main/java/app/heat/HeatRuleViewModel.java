/*
 * Loads a rule by id through the inherited fetchRule, turns it into rich text with RuleIntroMapper
 * and publishes the result on ruleLiveData. As a side effect, the mapper writes ruleTitle, which
 * HeatRuleCallback reads on success. introCache is shared by every load and is cleared when the
 * view model is cleared. Errors are logged and posted as an error Resource with an empty message.
 */
package app.heat;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.rule.RichTextLoader;
import app.rule.RuleRepositoryViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HeatRuleViewModel extends RuleRepositoryViewModel {

    public final RichTextLoader introCache = new RichTextLoader();

    public String ruleTitle;

    public final MutableLiveData<Resource<CharSequence>> ruleLiveData = new MutableLiveData<>();


    public HeatRuleViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        introCache.clearCache();
    }

    public void loadRuleIntro(String ruleType, int reservedWidth,boolean refresh){
        Disposable disposable = createRuleSource(ruleType,reservedWidth)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        CharSequence charSequence = (CharSequence) o;
                        ruleLiveData.postValue(Resource.success(charSequence));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        TimestampViewModel.logThrowable(throwable);
                        ruleLiveData.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Each call gets its own RuleIntroMapper bound to this view model, so the rule id and width
     * travel with that request.
     */
    public final Single createRuleSource(final String ruleId, final int reservedWidth) {
        return fetchRule(ruleId).flatMap(new RuleIntroMapper(this,ruleId,reservedWidth));
    }
}
