/*
 * Pre-chat option field listing departments. Each Department becomes an option whose id is the
 * decimal text of the department id and whose label is the department name.
 */
package zendesk.chat;

import java.util.List;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.MessagingItem;

class DepartmentField extends OptionSelectField<Department> {

    DepartmentField(FormField.Status status, String question, String defaultResponseMessage, AgentDetails agentDetails, List<Department> options) {
        super(status, question, defaultResponseMessage, agentDetails, options);
    }

    @Override
    MessagingItem.Option optionFromObject(Department department) {
        return new MessagingItem.Option(String.valueOf(department.getId()), department.getName());
    }
}
