/*
 * Computes a 16-bit CRC over the first count bytes of a buffer and splits it into a low byte ck0
 * and a high byte ck1. These can be written into a config's checksum fields or compared with them.
 */
package de.evlavan.setuptool.tagconfig;

class CheckSum {

    final U8 ck0 = new U8();

    final U8 ck1 = new U8();

    CheckSum(byte[] buffer, int count) {
        // CRC-16 with polynomial 0x1021, initial value 0xFFFF, most significant bit first and no
        // final XOR; a count larger than the buffer throws ArrayIndexOutOfBoundsException.
        int CRC_acc = 0xFFFF;
        for (int k = 0; k < count; k++) {
            int CRC_input = buffer[k] & 0xFF;
            CRC_acc = CRC_acc ^ (CRC_input << 8);
            for (int i = 0; i < 8; i++) {
                if ((CRC_acc & 0x8000) != 0) {
                    CRC_acc = CRC_acc << 1;
                    CRC_acc = CRC_acc ^ 0x1021;
                } else {
                    CRC_acc = CRC_acc << 1;
                }
                // Masking after each shift keeps the accumulator at 16 bits so the 0x8000 test
                // stays valid.
                CRC_acc &= 0xFFFF;
            }
        }
        // A CRC of 0x29B1 gives ck0 = 0xB1 and ck1 = 0x29.
        ck0.setValue((CRC_acc >> 0) & 0xFF);
        ck1.setValue((CRC_acc >> 8) & 0xFF);
    }

    void updateCheckSum(TagConfigGenericImpl tagConfig) {
        tagConfig.ck0().setValue(ck0.getValue());
        tagConfig.ck1().setValue(ck1.getValue());
    }

    boolean verifyChecksum(TagConfigGenericImpl tagConfig) {
        return tagConfig.ck0().getValue() == ck0.getValue() &&
                tagConfig.ck1().getValue() == ck1.getValue();
    }
}
