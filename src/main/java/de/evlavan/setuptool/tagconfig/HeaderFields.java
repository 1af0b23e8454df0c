/*
 * Declares the leading fields of a tag config: magic, tag type, version bytes and a 32-bit
 * swfeatures word. The bits of swfeatures are named by the Feature enum. Each Feature reads, sets
 * or clears its own bit, either through a HeaderFields or directly on a U32 register.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.collect.ImmutableList;

import java.util.List;

public interface HeaderFields {

    public static final int CFG_MAGICNUMBER_SINCE_2009_12_27 = 0x9B3A;

    /**
     * Each constant owns one bit of swfeatures, bits 0 to 18 in declaration order.
     */
    public static enum Feature {
        WITH_SOLAR_POWER(0),
        WITH_ACC_VARIANCE(1),
        DEAD_PINGER(2),
        WITH_PING2ONTIME(3),
        WITH_GSM(4),
        WITH_BURST_MODE(5),
        WITH_DELAYED_START(6),
        WITH_GPS_NOT_EVERY_DAY(7),
        WITH_EIDOLON_FEATURES(8),
        WITH_SUPER_BURST(9),
        WITH_ROIHAREL_FACTORS(10),
        WITH_MMA8452_SMBUS(11),
        WITH_BAND_916MHZ(12),
        WITH_BAND_920MHZ(13),
        WITH_GPSACCGSMV2(14),
        WITH_SOLARVARIANCE(15),
        WITH_BOTHSENSORSBOTTOMSIDE(16),
        WITH_ON2TIMES(17),
        WITH_GPSACC2G4G(18);

        final int bit;

        Feature(int bit) {
            this.bit = bit;
        }

        void set(HeaderFields headerFields) {
            set(headerFields.swfeatures());
        }

        void set(U32 register) {
            register.setBit(bit);
        }

        boolean get(HeaderFields headerFields) {
            return get(headerFields.swfeatures());
        }

        boolean get(U32 register) {
            return register.getBit(bit);
        }

        public void clear(HeaderFields headerFields) {
            clear(headerFields.swfeatures());
        }

        void clear(U32 register) {
            register.clearBit(bit);
        }

        /**
         * Returns 19, which is correct only while bits stay numbered contiguously from 0 in
         * declaration order.
         */
        static int firstUnusedBit() {
            return values().length;
        }

        /**
         * Checks every constant against the register and returns the set ones in enum order as an
         * immutable list.
         */
        public static List<Feature> enabledFlags(U32 swfeatures) {
            ImmutableList.Builder<Feature> enabledFeatures = new ImmutableList.Builder<>();
            for (Feature f : values()) {
                if (f.get(swfeatures)) enabledFeatures.add(f);
            }
            return enabledFeatures.build();
        }

        /**
         * WITH_GSM, bit 4, gives 16L.
         */
        public long getAsLongFlag() {
            return 1L << bit;
        }
    }

    U16 magic();

    U8 eobs_tag_type();

    U8 software_major_version();

    U8 other_version();

    U32 swfeatures();

    boolean hasSwFeaturesEnabled(Feature... features);

    boolean hasSwFeaturesDisabled(Feature... features);

}
