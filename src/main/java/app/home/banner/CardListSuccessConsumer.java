/*
 * Posts each received CategoryEntity to the view model's cardListResult as a success resource.
 * postValue lets this run off the main thread.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.learning.model.CategoryEntity;
import io.reactivex.functions.Consumer;

public class CardListSuccessConsumer implements Consumer<CategoryEntity> {

	public final HomeListViewModel viewModel;

	public CardListSuccessConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(CategoryEntity entity) {
		viewModel.cardListResult.postValue(Resource.success(entity));
	}
}
