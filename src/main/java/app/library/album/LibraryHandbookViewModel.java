/*
 * Loads the handbook by running two requests together: the full branch list from the library API,
 * and the rule set keyed "library" from a RuleRepositoryViewModel that this model owns. Single.zip
 * pairs the two results, so handbookLiveData gets a success only when both arrive, and an error if
 * either fails. The repository is created in the constructor and cleared in onCleared after this
 * model's own clear.
 */
package app.library.album;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import book.rank.BranchInfo;
import app.config.x1.RuleSet;
import app.rule.RuleRepositoryViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import com.miroria.wearkid.core.http.api.entity.Resource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import io.reactivex.Single;

public class LibraryHandbookViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<Pair<List<BranchInfo>, RuleSet>>> handbookLiveData = new MutableLiveData<>();
    public final RuleRepositoryViewModel ruleRepository;

    public LibraryHandbookViewModel(Application app) {
        super(app);
        // The repository is built directly rather than through a ViewModelProvider, so this class
        // owns its lifetime and has to clear it itself.
        ruleRepository = new RuleRepositoryViewModel(app);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Passes the clear on, so the repository gets the same end-of-life call a ViewModelStore
        // would give it.
        ruleRepository.onCleared();
    }

    public void loadHandbook() {
        // With zip, a failure in either source disposes the other and goes straight to the error
        // consumer. For example, if the rules load but the branches fail, observers get one error
        // Resource and no partial data.
        Disposable disposable = Single.zip(
                ApiClientFactory.createService(LibraryApi.class)
                        .getAllBranch("2")
                        .map(new HandbookListMapper(this)),
                ruleRepository.fetchRule("library"),
                new BiFunction<List<BranchInfo>, RuleSet, Pair<List<BranchInfo>, RuleSet>>() {
                    @Override
                    public Pair<List<BranchInfo>, RuleSet> apply(List<BranchInfo> branchInfos, RuleSet ruleSet) {
                        return new Pair<>(branchInfos, ruleSet);
                    }
                }
        )
                .compose(new IoMainTransformer<Pair<List<BranchInfo>, RuleSet>>())
                .subscribe(new Consumer<Pair<List<BranchInfo>, RuleSet>>() {
                    @Override
                    public void accept(Pair<List<BranchInfo>, RuleSet> booksRulePair) {
                        handbookLiveData.setValue(Resource.success(booksRulePair));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        handbookLiveData.setValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }
}
