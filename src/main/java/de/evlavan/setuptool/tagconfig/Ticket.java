/*
 * Immutable result holding an id, error state, two config-data flags and a validity marker.
 * Tickets from the public constructors and the five-argument constructor are always valid; only
 * the no-argument constructor, reached via createInvalidTicket, sets isValid false. equals and
 * hashCode leave isValid out, so an invalid ticket equals new Ticket(0).
 */
package de.evlavan.setuptool.tagconfig;

public class Ticket {
    private final int id;
    private final boolean hasError;
    private final long errorCode;
    private final boolean cfgDataSame;
    private final boolean cfgDataManipulated;
    private final boolean isValid;

    /**
     * A plain ticket: no error, error code 0, both config-data flags false, valid.
     */
    public Ticket(final int id) {
        this(id, false, 0, false, false);
    }

    /**
     * hasError is derived from the code, with 0 meaning no error. For example, new Ticket(5, 3)
     * gives hasError true and errorCode 3, while new Ticket(5, 0) gives hasError false.
     */
    public Ticket(final int id, final int errorCode) {
        this(id, (errorCode != 0), errorCode, false, false);
    }

    /**
     * Outside this package, this is the only way to obtain a ticket whose isValid is false.
     */
    public static Ticket createInvalidTicket() {
        return new Ticket();
    }

    Ticket() {
        this(0, false, 0, false, false, false);
    }

    /**
     * Package-level constructor that takes every field except validity; it always marks the ticket
     * valid.
     */
    Ticket(final int id, final boolean hasError, final long errorCode, final boolean cfgDataSame, final boolean cfgDataManipulated) {
        this(id, hasError, errorCode, cfgDataSame, cfgDataManipulated, true);
    }

    /**
     * Every other constructor ends here, so every field is assigned exactly once.
     */
    private Ticket(final int id, final boolean hasError, final long errorCode, final boolean cfgDataSame, final boolean cfgDataManipulated, final boolean isValid) {
        this.id = id;
        this.hasError = hasError;
        this.errorCode = errorCode;
        this.cfgDataSame = cfgDataSame;
        this.cfgDataManipulated = cfgDataManipulated;
        this.isValid = isValid;
    }

    public int getId() {
        return id;
    }

    public boolean hasError() {
        return hasError;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public boolean cfgDataSame() {
        return cfgDataSame;
    }

    public boolean cfgDataManipulated() {
        return cfgDataManipulated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ticket ticket = (Ticket) o;

        // All fields except isValid are compared.
        if (cfgDataManipulated != ticket.cfgDataManipulated) return false;
        if (cfgDataSame != ticket.cfgDataSame) return false;
        if (errorCode != ticket.errorCode) return false;
        if (hasError != ticket.hasError) return false;
        if (id != ticket.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same fields equals compares, so isValid is
        // left out here too.
        int result = id;
        result = 31 * result + (hasError ? 1 : 0);
        // Folds the long errorCode into an int by xoring its high and low 32 bits. For example,
        // errorCode 3 contributes 3, since its high half is 0.
        result = 31 * result + (int) (errorCode ^ (errorCode >>> 32));
        result = 31 * result + (cfgDataSame ? 1 : 0);
        result = 31 * result + (cfgDataManipulated ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Ticket{");
        sb.append("id=").append(id);
        sb.append(", hasError=").append(hasError);
        sb.append(", errorCode=").append(errorCode);
        sb.append(", cfgDataSame=").append(cfgDataSame);
        sb.append(", cfgDataManipulated=").append(cfgDataManipulated);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Only tickets from createInvalidTicket or the no-argument constructor return false.
     */
    public boolean isValid() {
        return this.isValid;
    }
}
