package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.VersionInfo;

import g.a.n_2;

import p.l0.f_2;
import p.l0.j_2;

public interface UpgradeApi {
    /**
     * Takes no parameters; "cache-age:86400" is 24 times ExchangeApi's 3600.
     */
    @j_2("cache-age:86400")
    @f_2("kidos-ota/api/upgrade/check_version")
    n_2<ApiResponse<VersionInfo>> checkVersion();
}
