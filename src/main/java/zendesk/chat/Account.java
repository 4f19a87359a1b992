/*
 * Immutable value holding an account's status and its department list, with equality and hashing
 * over both fields. The departments getter hands back the result of CollectionUtils.copyOf rather
 * than the stored list.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;

import java.util.List;

public class Account {

	private final AccountStatus status;
	private final List<Department> departments;

	Account(AccountStatus status, List<Department> departments) {
		this.status = status;
		this.departments = departments;
	}

	public AccountStatus getStatus() {
		return status;
	}

	public List<Department> getDepartments() {
		return CollectionUtils.copyOf(departments);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Account account = (Account) o;

		// Enum constants are singletons, so comparing status by reference matches equals().
		// Departments are compared with List.equals, where two null lists count as equal.
		if (status != account.status) {
			return false;
		}

		return departments != null ? departments.equals(account.departments) :  account.departments == null;
	}

	@Override
	public int hashCode() {
		// Same fields as equals(), so equal accounts hash alike. A null status or null list
		// contributes 0.
		int result = status != null ? status.hashCode() : 0;
		result = 31 * result + (departments != null ? departments.hashCode() : 0);
		return result;
	}
}
