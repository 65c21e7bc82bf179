/*
 * Any non-zero VIP type counts as VIP: type 0 maps to false and type 2 to true.
 */
package app.play.flow;

import app.home.model.VipInfo;

import io.reactivex.functions.Function;

public class VipTypeMapper implements Function {
    public VipTypeMapper(PlayAuthFunction authFunction) {
    }

    @Override
    public Object apply(Object o) {
        return ((VipInfo) o).getVip_type() != 0;
    }
}
