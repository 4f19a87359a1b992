/*
 * Immutable value for a chat department, made of an id, a name and a status. equals and hashCode
 * both use all three fields, so two instances built from the same data are equal and hash alike.
 */
package zendesk.chat;

public class Department {
    private final long id;
    private final String name;
    private final DepartmentStatus status;

    Department(long id, String name, DepartmentStatus status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DepartmentStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Department that = (Department) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return status == that.status;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does, before mixing in name and status.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
