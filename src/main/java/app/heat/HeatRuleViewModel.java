package app.heat;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.rule.RichTextLoader;
import app.rule.RuleRepositoryViewModel;

import g.a.n_2;
import g.a.u.b;
import g.a.w.e_2;

/**
 * Loads a rule intro as rich text into ruleLiveData. The rule title is kept separately in
 * ruleTitle.
 */
public class HeatRuleViewModel extends RuleRepositoryViewModel {

    public final RichTextLoader introCache = new RichTextLoader();

    public String ruleTitle;

    public final p_2<Resource<CharSequence>> ruleLiveData = new p_2<>();


    public HeatRuleViewModel(Application application) {
        super(application);
        new p_2<>();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The rich text cache is cleared along with the view model.
        introCache.clearCache();
    }

    /**
     * Every result ends in a success or an error Resource. A failure is logged first and then
     * posted as an error with an empty message.
     */
    public void loadRuleIntro(String ruleType, int reservedWidth,boolean refresh){
        b disposable = createRuleSource(ruleType,reservedWidth)
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        CharSequence charSequence = (CharSequence) o;
                        ruleLiveData.i(Resource.success(charSequence));
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        TimestampViewModel.logThrowable(throwable);
                        ruleLiveData.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }

    /**
     * reservedWidth is passed on to RuleIntroMapper as its cacheSize argument.
     */
    public final n_2 createRuleSource(final String ruleId, final int reservedWidth) {
        return fetchRule(ruleId).g(new RuleIntroMapper(this,ruleId,reservedWidth));
    }
}
