package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.learning.model.CategoryEntity;
import g.a.w.e_2;

/**
 * Wraps each card list result in a success on cardListResult.
 */
public class CardListSuccessConsumer implements e_2<CategoryEntity> {

	public final HomeListViewModel viewModel;

	public CardListSuccessConsumer(HomeListViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(CategoryEntity entity) {
		viewModel.cardListResult.i(Resource.success(entity));
	}
}
