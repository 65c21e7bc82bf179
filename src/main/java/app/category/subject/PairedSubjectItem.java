/*
 * Holds two IP entries shown side by side, each with a flag for whether it has a red point.
 */
package app.category.subject;

import app.home.model2.IpInfo;

public class PairedSubjectItem {

    public IpInfo first;
    public boolean firstChecked;
    public IpInfo second;
    public boolean secondChecked;
}
