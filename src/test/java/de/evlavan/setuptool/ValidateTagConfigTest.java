/*
 * Checks that ValidateTagConfig proposes rounding the burst length to the query period for V0 and
 * V2 configs, that ValidationsApply carries the proposal out, and that a burst length of zero gets
 * no proposal.
 */
package de.evlavan.setuptool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigAccess;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV0Util;
import de.evlavan.setuptool.gui.tagconfigaccess.TagConfigV2Util;
import de.evlavan.setuptool.tagconfig.TagConfigFactory;
import de.evlavan.setuptool.tagconfig.TagConfigV0;
import de.evlavan.setuptool.tagconfig.TagConfigV2;

import java.util.List;

import org.junit.Test;

public class ValidateTagConfigTest {

    @Test
    public void burstLengthIsRoundedToTheQueryPeriodForV0AndV2() {
        TagConfigV0 v0 = TagConfigFactory.defaultConfigV0();
        v0.burst_qperiod().setValue(60);
        // With a query period of 60, a length of 150 is expected to become 121, which is two
        // periods plus one (2 × 60 + 1).
        v0.burst_length().setValue(150);
        TagConfigV2 v2 = TagConfigFactory.defaultConfigV2();
        v2.burst_qperiod().setValue(60);
        v2.burst_length().setValue(150);

        for (TagConfigAccess access : new TagConfigAccess[] { TagConfigV0Util.bind(v0), TagConfigV2Util.bind(v2) }) {
            List<ValidateTagConfig.Validation> validations = new ValidateTagConfig(access).getValidations();
            assertEquals(1, validations.size());
            assertEquals("• Change burst length from 150 to 121 to save energy.\n", new ValidationPrint(validations).getText());

            new ValidationsApply(validations).apply(access);
            // Validating again after the change has to find nothing, so the corrected value is not
            // flagged a second time.
            assertTrue(new ValidateTagConfig(access).getValidations().isEmpty());
        }
        assertEquals(121, v0.burst_length().getValue());
        assertEquals(121, v2.burst_length().getValue());
    }

    @Test
    public void zeroBurstLengthIsNotCorrected() {
        TagConfigV0 v0 = TagConfigFactory.defaultConfigV0();
        v0.burst_qperiod().setValue(60);
        v0.burst_length().setValue(0);
        // Zero is left alone, so no validation is produced.
        assertTrue(new ValidateTagConfig(TagConfigV0Util.bind(v0)).getValidations().isEmpty());
    }
}
