package app.barrage.emoji;

import app.user.model.barrage.BarrageResponse;

import io.reactivex.functions.Function;

public class EmojiBundleMapper implements Function {

    private final BarrageViewModel viewModel;

    private final String text;

    public EmojiBundleMapper(BarrageViewModel viewModel, String text) {
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public Object apply(Object obj) {
        // Pairs the barrage response with a typeface built from text.
        BarrageResponse barrage = (BarrageResponse) obj;
        return new BarrageTypefaceBundle(barrage, viewModel.createTypeface(text));
    }

}
