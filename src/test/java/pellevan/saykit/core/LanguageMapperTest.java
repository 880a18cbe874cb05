/*
 * Checks LanguageMapper.INSTANCE both ways. A device locale goes through LocaleMapper to a tag and
 * then to a language code, with null where no localization exists. An override code maps to an
 * engine number, and a number maps back to a code.
 */
package pellevan.saykit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import org.junit.Test;

public class LanguageMapperTest {

    /**
     * Goes through Locale and LocaleMapper, so the tags are taken the way a device locale would
     * be.
     */
    private static String device(String tag) {
        return LanguageMapper.INSTANCE.toLanguage(LocaleMapper.toLocaleTag(Locale.forLanguageTag(tag)));
    }

    @Test
    public void deviceLocalesMapToLanguagesWithLocalizations() {
        assertEquals("de", device("de-AT"));
        // The script outweighs the region: Hant with CN gives zh_tw and Hans with HK gives zh_cn.
        // HK alone gives zh_tw, and bare zh falls to zh_cn.
        assertEquals("zh_tw", device("zh-Hant-CN"));
        assertEquals("zh_tw", device("zh-HK"));
        assertEquals("zh_cn", device("zh-Hans-HK"));
        assertEquals("zh_cn", device("zh"));
        // The legacy code in must still give id.
        assertEquals("id", device("in-ID"));
        assertNull(device("sv-SE"));
    }

    @Test
    public void overrideCodesMapToTheEngineNumbersAndBack() {
        // Leading spaces and letter case do not matter, as " zh-TW" and "HI" show.
        assertEquals(Integer.valueOf(41), LanguageMapper.INSTANCE.toNumber(" zh-TW"));
        assertEquals(Integer.valueOf(43), LanguageMapper.INSTANCE.toNumber("HI"));
        assertNull(LanguageMapper.INSTANCE.toNumber("sv"));
        assertEquals("uk", LanguageMapper.INSTANCE.toLanguage(38));
        assertNull(LanguageMapper.INSTANCE.toLanguage(35));
    }
}
