package tourguide.stub;

import java.util.Map;

/**
 * One endpoint of the stand-in for the app's backend: answers the decrypted params of a request from
 * the in-memory state.
 */
interface Handler {

    Reply handle(Map<String, String> params, State state);
}
