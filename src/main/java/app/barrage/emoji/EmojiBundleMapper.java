/*
 * Maps a barrage response to a BarrageTypefaceBundle by building a typeface from the given font
 * path; an empty path yields the bundled asset font through createTypeface.
 */
package app.barrage.emoji;

import app.user.model.barrage.BarrageResponse;

import io.reactivex.functions.Function;

public class EmojiBundleMapper implements Function {

    private final BarrageViewModel viewModel;

    private final String fontPath;

    public EmojiBundleMapper(BarrageViewModel viewModel, String fontPath) {
        this.viewModel = viewModel;
        this.fontPath = fontPath;
    }

    @Override
    public Object apply(Object obj) {
        // Pairs the barrage response with a typeface built from fontPath.
        BarrageResponse barrage = (BarrageResponse) obj;
        return new BarrageTypefaceBundle(barrage, viewModel.createTypeface(fontPath));
    }

}
