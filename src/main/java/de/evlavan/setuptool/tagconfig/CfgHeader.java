/*
 * Models a fixed 256-byte header record placed before tag config data. It holds a magic number, a
 * version, tag and ticket ids, a flags word, an error code and several status values, padded with
 * reserved bytes. Each field is a wrapper that reads or writes itself at the current ByteBuffer
 * position. fromBytes and toBytes walk the fields in the same order, so the layout round-trips.
 * getTicket turns the flags0 bits into a Ticket, and the static helpers detect a header by its
 * leading magic and strip it.
 */
package de.evlavan.setuptool.tagconfig;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;
import java.util.StringJoiner;

public class CfgHeader {

    /**
     * Total header size; toBytes allocates exactly this many bytes and removeHeaderIfPresent skips
     * this many.
     */
    static final int SIZE_OF_STRUCT_TS_CFG_HEADER_V0 = 256;
    static final int HEADER_MAGICNUMBER = 0x4348;
    private static final int HEADER_VERSION = 0;
    /**
     * By the per-line counts the fixed fields take 70 bytes, leaving 186 reserved bytes to pad the
     * header to 256; a new field must be subtracted here and added to both fromBytes and toBytes.
     */
    private static final int RESERVED_SIZE = SIZE_OF_STRUCT_TS_CFG_HEADER_V0
            - 2 // magic
            - 4 // version
            - 4 // tag_id
            - 4 // ticket
            - 4 // flags0
            - 4 // error_code
            - 8 // timestamp
            - 4 // batvoltage
            - 4 // longitude
            - 4 // latitude
            - 8 // gpsfixtime
            - 4 // bytes_available
            - 4 // bytes_downloaded
            - 8 // tag_connect_times
            - 4 // gprs_duration
            ;
    /**
     * Bit positions within flags0, not masks; they are passed to setBit, getBit and clearBit.
     */
    private static final int TS_CFG_HEADER_FLAGS0_TICKET_IS_VALID = 0;
    private static final int TS_CFG_HEADER_FLAGS0_SAME_CFGDATA = 1;
    private static final int TS_CFG_HEADER_FLAGS0_ERROR = 2;
    private static final int TS_CFG_HEADER_FLAGS0_CFGDATA_MANIPULATED = 3;


    /**
     * Declaration order does not set the wire order; fromBytes and toBytes list the fields
     * explicitly, and those two lists must match.
     */
    private final U16 magic = new U16(HEADER_MAGICNUMBER);
    private final U32 version = new U32(HEADER_VERSION);
    private final U32 tag_id = new U32(0);
    private final U32 ticket = new U32(0);
    private final U32 flags0 = new U32(0);
    private final U32 error_code = new U32(0);
    private final S64 timestamp = new S64(0);
    private final S32 batvoltage = new S32(0);
    private final S32 longitude = new S32(0);
    private final S32 latitude = new S32(0);
    private final S64 gpsfixtime = new S64(0);
    private final S32 bytes_available = new S32(0);
    private final S32 bytes_downloaded = new S32(0);
    private final S64 tag_connect_times = new S64(0);
    private final S32 gprs_duration = new S32(0);
    private final U8Array reserved = new U8Array(RESERVED_SIZE);


    /**
     * Reads from the start of bytes and then checks magic and version, throwing
     * IllegalArgumentException if either differs.
     */
    public CfgHeader(byte[] bytes) {
        this();
        fromBytes(bytes);
    }

    /**
     * Ticket stays 0 and the ticket-valid bit stays clear, so getTicket returns an invalid ticket.
     */
    public CfgHeader(int tagId) {
        this();
        tag_id.setValue(tagId);
        ticket.setValue(0);
    }

    public CfgHeader(int tagId, int ticketId) {
        this();
        tag_id.setValue(tagId);
        ticket.setValue(ticketId);
        setTicketIsValid();
    }

    /**
     * The error flag follows errorCode: 0 clears bit 2 and any other value sets it.
     */
    public CfgHeader(int tagId, int ticketId, int errorCode) {
        this();
        tag_id.setValue(tagId);
        ticket.setValue(ticketId);
        setTicketIsValid();
        error_code.setValue(errorCode);
        if (errorCode == 0) {
            flags0.clearBit(TS_CFG_HEADER_FLAGS0_ERROR);
        } else {
            flags0.setBit(TS_CFG_HEADER_FLAGS0_ERROR);
        }
    }

    private CfgHeader() {
    }


    /**
     * For a 300-byte array starting with the magic this returns a new array of the last 44 bytes;
     * without the magic the same array is returned. With the magic but fewer than 256 bytes,
     * copyOfRange throws IllegalArgumentException.
     */
    public static byte[] removeHeaderIfPresent(byte[] configBytes) {
        if (isPresent(configBytes)) {
            return Arrays.copyOfRange(configBytes, SIZE_OF_STRUCT_TS_CFG_HEADER_V0, configBytes.length);
        } else {
            return configBytes;
        }
    }

    private void fromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        magic.readFrom(buffer);
        version.readFrom(buffer);
        tag_id.readFrom(buffer);
        ticket.readFrom(buffer);
        flags0.readFrom(buffer);
        error_code.readFrom(buffer);
        timestamp.readFrom(buffer);
        batvoltage.readFrom(buffer);
        longitude.readFrom(buffer);
        latitude.readFrom(buffer);
        gpsfixtime.readFrom(buffer);
        bytes_available.readFrom(buffer);
        bytes_downloaded.readFrom(buffer);
        tag_connect_times.readFrom(buffer);
        gprs_duration.readFrom(buffer);
        reserved.readFrom(buffer);
        // Only magic and version are validated; all other fields are accepted as read. The message
        // string is built even when the check passes.
        Preconditions.checkArgument(checkHeaderFields(),
                "Illegal values in header fields: " + dumpHeaderFields());
    }

    private boolean checkHeaderFields() {
        if (magic.getValue() != HEADER_MAGICNUMBER) return false;
        if (version.getValue() != HEADER_VERSION) return false;
        return true;
    }


    private String dumpHeaderFields() {
        return String.format("magic=0x%04x, version=0x%04x", magic.getValue(), version.getValue());
    }

    public byte[] toBytes() {
        // The buffer starts zero-filled and array() returns the whole backing array, so the result
        // is always 256 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE_OF_STRUCT_TS_CFG_HEADER_V0);
        magic.writeTo(buffer);
        version.writeTo(buffer);
        tag_id.writeTo(buffer);
        ticket.writeTo(buffer);
        flags0.writeTo(buffer);
        error_code.writeTo(buffer);
        timestamp.writeTo(buffer);
        batvoltage.writeTo(buffer);
        longitude.writeTo(buffer);
        latitude.writeTo(buffer);
        gpsfixtime.writeTo(buffer);
        bytes_available.writeTo(buffer);
        bytes_downloaded.writeTo(buffer);
        tag_connect_times.writeTo(buffer);
        gprs_duration.writeTo(buffer);
        reserved.writeTo(buffer);
        return buffer.array();
    }

    /**
     * Casts the 32-bit value to int, so ids above Integer.MAX_VALUE come back negative.
     */
    public int getTagId() {
        return (int) tag_id.getValue();
    }

    /**
     * When the ticket-valid bit is clear, the error and cfgdata bits are ignored and an invalid
     * ticket is returned.
     */
    public Ticket getTicket() {
        if (isTicketValid()) {
            return new Ticket(
                    (int) ticket.getValue(),
                    hasError(),
                    getErrorCode(),
                    cfgDataSame(),
                    cfgDataManipulated());
        } else {
            return Ticket.createInvalidTicket();
        }
    }

    private boolean isTicketValid() {
        return flags0.getBit(TS_CFG_HEADER_FLAGS0_TICKET_IS_VALID);
    }

    private void setTicketIsValid() {
        flags0.setBit(TS_CFG_HEADER_FLAGS0_TICKET_IS_VALID);
    }

    private boolean cfgDataSame() {
        return flags0.getBit(TS_CFG_HEADER_FLAGS0_SAME_CFGDATA);
    }

    public boolean hasError() {
        return flags0.getBit(TS_CFG_HEADER_FLAGS0_ERROR);
    }

    public long getErrorCode() {
        return error_code.getValue();
    }

    private boolean cfgDataManipulated() {
        return flags0.getBit(TS_CFG_HEADER_FLAGS0_CFGDATA_MANIPULATED);
    }

    /**
     * These getters return the live field objects, so setValue on them changes this header and its
     * toBytes output.
     */
    public S64 getTimestamp() {
        return timestamp;
    }

    public S32 getBatvoltage() {
        return batvoltage;
    }

    public S32 getLatitude() {
        return latitude;
    }

    public S32 getLongitude() {
        return longitude;
    }

    public S64 getGpsfixtime() {
        return gpsfixtime;
    }

    public S32 getBytesAvailable() {
        return bytes_available;
    }

    public S32 getBytesDownloaded() {
        return bytes_downloaded;
    }

    public S64 getTagConnectTimes() {
        return tag_connect_times;
    }

    public S32 getGprsDuration() {
        return gprs_duration;
    }


    public static boolean isPresent(byte[] bytes) {
        return isPresent(ByteBuffer.wrap(bytes));
    }

    /**
     * Peeks two bytes and restores the position, leaving the caller's buffer unchanged; fewer than
     * two remaining bytes give false. Only the magic is compared, not the version.
     */
    public static boolean isPresent(ByteBuffer buffer) {
        if (buffer.remaining() < 2) return false;
        U16 u16 = new U16();
        int position = buffer.position();
        u16.readFrom(buffer);
        buffer.position(position);
        return u16.getValue() == HEADER_MAGICNUMBER;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CfgHeader cfgHeader = (CfgHeader) o;

        // Compares the full serialized bytes, so every field counts, including those hashCode
        // leaves out.
        return Arrays.equals(this.toBytes(), cfgHeader.toBytes());
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields.
        return Objects.hash(magic, version, tag_id, ticket, flags0, error_code, reserved);
    }

    @Override
    public String toString() {
        // Longitude, latitude and gprs_duration are not included in this text.
        return new StringJoiner(", ", CfgHeader.class.getSimpleName() + "[", "]")
                .add("magic=" + magic)
                .add("version=" + version)
                .add("tag_id=" + tag_id)
                .add("ticket=" + ticket)
                .add("flags0=" + flags0)
                .add("error_code=" + error_code)
                .add("timestamp=" + timestamp)
                .add("batvoltage=" + batvoltage)
                .add("gpsfixtime=" + gpsfixtime)
                .add("bytes_available=" + bytes_available)
                .add("bytes_downloaded=" + bytes_downloaded)
                .add("tag_connect_times=" + tag_connect_times)
                .add("reserved=" + reserved)
                .toString();
    }
}
