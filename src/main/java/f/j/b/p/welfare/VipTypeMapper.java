package f.j.b.p.welfare;

import app.home.model.VipInfo;

import g.a.w.f_2;

public class VipTypeMapper implements f_2 {
    /**
     * Any vip_type other than 0 counts as VIP, including negative values.
     */
    @Override public Object apply(Object o) {
        VipInfo vipInfo = (VipInfo) o;
        return vipInfo.getVip_type() != 0;
    }
}
