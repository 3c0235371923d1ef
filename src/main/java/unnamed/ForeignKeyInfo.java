package unnamed;

/**
 * One column pair of a foreign key, as PRAGMA foreign_key_list gives it; ordered by id, then seq.
 */
public final class ForeignKeyInfo implements Comparable<ForeignKeyInfo> {

    public final String from;
    public final int id;
    public final int seq;
    public final String to;

    public ForeignKeyInfo(String from, int id, int seq, String to) {
        this.from = from;
        this.id = id;
        this.seq = seq;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyInfo other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(seq, other.seq);
    }
}
