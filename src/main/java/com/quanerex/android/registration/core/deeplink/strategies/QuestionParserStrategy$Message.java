/*
 * Gson target for a question request body, whose text becomes the question param.
 */
package com.quanerex.android.registration.core.deeplink.strategies;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
class QuestionParserStrategy$Message {

    public String text;

    @Override
    public String toString() {
        return "Message{text='" + text + '\'' + '}';
    }

}
