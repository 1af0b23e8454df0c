/*
 * Accessors for the basic menu. These cover the gps, ping and acc intervals with their on-time
 * windows, and the acc axis selection. TagConfigV1 reuses this menu as well.
 */
package de.evlavan.setuptool.tagconfig;

interface TagConfigV0BasicMenu {
    public U16 gps_medium_res_interval();
    public U16 gps_interval();
    public TimeLimits gps_ontime();
    public TimeLimits ping_ontime();
    public U16 acc_interval();
    public U16 acc_bytecnt();
    public U8 acc_samplerate();
    public TimeLimits acc_ontime();
    /**
     * Each of the three axes is a separate flag with its own clear, set and get.
     */
    public void clearAccUseXAxis();
    public void clearAccUseYAxis();
    public void clearAccUseZAxis();
    public void setAccUseXAxis();
    public void setAccUseYAxis();
    public void setAccUseZAxis();
    public boolean getAccUseXAxis();
    public boolean getAccUseYAxis();
    public boolean getAccUseZAxis();
}
