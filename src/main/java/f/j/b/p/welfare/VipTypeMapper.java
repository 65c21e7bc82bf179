/*
 * Turns VipInfo into a VIP flag: any nonzero vip_type gives true, and 0 gives false.
 */
package f.j.b.p.welfare;

import app.home.model.VipInfo;

import io.reactivex.functions.Function;

public class VipTypeMapper implements Function {
    @Override public Object apply(Object o) {
        VipInfo vipInfo = (VipInfo) o;
        return vipInfo.getVip_type() != 0;
    }
}
