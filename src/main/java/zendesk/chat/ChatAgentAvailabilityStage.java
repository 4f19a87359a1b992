/*
 * Picks the next step of chat init from the account's status. If neither agent availability nor
 * the pre-chat form is enabled, the context goes straight to the next ChatInitCompletion.
 * Otherwise the cached account is used when present, or the account is fetched asynchronously, and
 * processAccount chooses the available or unavailable continuation and passes it the account's
 * departments. A failed fetch takes the unavailable path with an empty department list.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.Collections;
import java.util.List;

class ChatAgentAvailabilityStage implements ChatStatusCheckStage.ChatInitCompletion {

    private static final String LOG_TAG = "ChatAgentAvailabilityStage";
    private final AccountProvider accountProvider;
    private final ChatStatusCheckStage.ChatInitCompletion chatInitCompletion;
    private final AgentAvailableContinuation agentAvailableContinuation;
    private final AgentUnavailableContinuation agentUnavailableContinuation;

    ChatAgentAvailabilityStage(AccountProvider accountProvider, ChatStatusCheckStage.ChatInitCompletion chatInitCompletion, AgentAvailableContinuation agentAvailableContinuation, AgentUnavailableContinuation agentUnavailableContinuation) {
        this.accountProvider = accountProvider;
        this.chatInitCompletion = chatInitCompletion;
        this.agentAvailableContinuation = agentAvailableContinuation;
        this.agentUnavailableContinuation = agentUnavailableContinuation;
    }

    @Override
    public void onChatInit(final ChatContext chatContext) {
        // Either flag leads to an account lookup, because both continuations receive the account's
        // department list.
        if (chatContext.chatConfiguration.isAgentAvailabilityEnabled() || chatContext.chatConfiguration.isPreChatFormEnabled()) {
            final Account account = accountProvider.getAccount();
            if (account != null) {
                processAccount(account, chatContext);
            } else {
                // No cached account, so the fetch is asynchronous and onChatInit returns before
                // either continuation runs.
                accountProvider.getAccount(new ZendeskCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        processAccount(account, chatContext);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        Logger.w(LOG_TAG, "Failed to getAccount: %s", error.getReason());
                        agentUnavailableContinuation.onAgentUnavailable(chatContext, Collections.<Department>emptyList());
                    }
                });
            }
        } else {
            Logger.d(LOG_TAG, "Agent availability and Pre-Chat form disabled, skipping check");
            chatInitCompletion.onChatInit(chatContext);
        }
    }

    private void processAccount(Account account, ChatContext chatContext) {
        // With availability checks off, only the pre-chat form brings control here, so the status
        // is ignored. For example, a non-ONLINE account with availability disabled still calls
        // onAgentAvailable.
        if (account.getStatus() == AccountStatus.ONLINE || !chatContext.chatConfiguration.isAgentAvailabilityEnabled()) {
            agentAvailableContinuation.onAgentAvailable(chatContext, account.getDepartments());
        } else {
            agentUnavailableContinuation.onAgentUnavailable(chatContext, account.getDepartments());
        }
    }

    interface AgentUnavailableContinuation {
        void onAgentUnavailable(ChatContext chatContext, List<Department> departments);
    }

    interface AgentAvailableContinuation {
        void onAgentAvailable(ChatContext chatContext, List<Department> departments);
    }

}
