package app.wear.api;

import app.config.x1.RuleSet;
import app.home.model.ApiResponse;

import g.a.n_2;

import p.l0.f_2;
import p.l0.j_2;
import p.l0.r;

public interface ExchangeApi {
    /**
     * Carries "cache-age:3600", twelve times the 300 used by AlbumApi.getSubject.
     */
    @j_2("cache-age:3600")
    @f_2("kidos-smart-wear/api/exchange/get_rule_by_code_list")
    n_2<ApiResponse<RuleSet>> getRuleByCodeList(@r("code_list") String codeList);
}
