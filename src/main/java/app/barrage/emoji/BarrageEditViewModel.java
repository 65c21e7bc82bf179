/*
 * Holds the editor's state: the seven built-in default texts, the template list received from the
 * server, and live data for the typeface bundle and send info. pickRandomBarrage draws from the
 * server templates when there are any and otherwise from the defaults. It uses a weighted random
 * choice that lowers the chosen entry's weight, so repeats become less likely.
 */
package app.barrage.emoji;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.redpoint.RedPointViewModel;
import app.user.model.barrage.BarrageData;
import app.user.model.barrage.BarrageTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BarrageEditViewModel extends BaseBarrageEmojiViewModel {

    public static final String[] DEFAULT_BARRAGES = {
            "你的小可爱突然出现",
            "继续更新我还要听",
            "一般一般世界第三",
            "降龙十八赞！",
            "哈哈哈哈红红火火恍恍惚惚",
            "我又来啦嘿嘿",
            "又好听又好玩，我喜欢",
    };

    public final RedPointViewModel redPointViewModel;

    public final List<BarrageTemplate> defaultBarrages = new ArrayList<>();

    public final Random random = new Random();

    public final List<BarrageTemplate> barrageList = new ArrayList<>();

    public final androidx.lifecycle.MutableLiveData<Resource<EmojiTypefaceBundle>> typefaceLiveData = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Resource<BarrageData>> barrageInfoLiveData = new androidx.lifecycle.MutableLiveData<>();

    public BarrageEditViewModel(Application application) {
        super(application);
        redPointViewModel = new RedPointViewModel(application);
        defaultBarrages.addAll(buildDefaultBarrages());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // redPointViewModel is created by this view model, so it is cleared here.
        redPointViewModel.onCleared();
    }

    /**
     * Builds fresh objects on each call, so weight changes made by weightedRandomPick in one list
     * do not carry into another.
     */
    public final List<BarrageTemplate> buildDefaultBarrages() {
        List<BarrageTemplate> list = new ArrayList<>(DEFAULT_BARRAGES.length);
        for (String text : DEFAULT_BARRAGES) {
            list.add(new BarrageTemplate(-1L, text));
        }
        return list;
    }

    public String pickRandomBarrage() {
        return AppUtils.isNullOrEmpty(barrageList) ? weightedRandomPick(defaultBarrages) : weightedRandomPick(barrageList);
    }

    /**
     * Picks an entry with probability weight divided by total weight. For example, weights 10, 30
     * and 60 give cumulative bounds 0.1, 0.4 and 1.0, and a draw of 0.25 falls between 0.1 and
     * 0.4, so the second entry is picked.
     */
    public final String weightedRandomPick(List<BarrageTemplate> barrages) {
        double totalWeight = 0;
        for (BarrageTemplate o : barrages) {
            totalWeight += o.getWeight();
        }

        // 计算每个元素的概率
        double[] probabilities = new double[barrages.size()];
        for (int i = 0; i < barrages.size(); i++) {
            probabilities[i] = (double) barrages.get(i).getWeight() / totalWeight;
        }

        // 计算累计概率
        for (int i = 1; i < probabilities.length; i++) {
            probabilities[i] += probabilities[i - 1];
        }

        // 使用二分搜索来查找随机点所在的区间
        double randomValue = random.nextDouble();
        Arrays.sort(probabilities);
        // binarySearch returns minus the insertion point minus one for a missing key, so this
        // recovers the insertion point, which is the first bound above the draw.
        int index = -Arrays.binarySearch(probabilities, randomValue) - 1;
        // A draw that exactly hits a bound gives a negative index here, and that case resolves to
        // the first entry.
        if (index < 0 || index >= barrages.size()) {
            index = 0; // 如果索引无效，返回第一个元素
        }
        // Cuts the winner's weight to 80 percent, rounded, so 10 becomes 8 and that entry is less
        // likely on the next pick.
        barrages.get(index).setWeight((int) Math.round(barrages.get(index).getWeight() * 0.8));

        return barrages.get(index).getContent();
    }
}
