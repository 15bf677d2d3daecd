/*
 * Loads tab-separated text entries from a UTF-16 asset into the shared list JigaeUtil.m_Text and
 * answers lookups over that list. LoadTextData reads every line, joins lines that lack '#' onto
 * the entry before them, and hands each joined entry to ReadTextInfo. ReadTextInfo splits the
 * entry into a code, a text and a child field, and derives a ScreenCode from the code through
 * GetScreenCodeFromStr. The query methods scan the first MAX_TEXT_CNT positions of m_Text with
 * get(i), so LoadTextData must have run first and filled at least that many positions.
 */
package com.zalratec.android.jigae.manage;

import android.content.Context;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class Jg_MngText {
    
    /**
     * Caps how many entries LoadTextData parses, and sets the fixed number of list positions that
     * each lookup scans.
     */
    private static final int MAX_TEXT_CNT = 4061;
    
    public static final char UNICharEnter      = 0x0a;               // \n
    /**
     * Separates the code, text and child fields inside one entry.
     */
    public static final char UNICharTab        = 0x09;               // Tab
    public static final char UNICharChapter    = 0x43;               // C
    public static final char UNICharSection    = 0x53;               // S
    /**
     * A line that contains this character starts a new entry; a line without it continues the
     * entry before it.
     */
    public static final char UNICharLine       = 0x23;               // #
    /**
     * Separates the level numbers inside a code string.
     */
    public static final char UNIChar_          = 0x5f;               // _
    
    public boolean LoadTextData(Context pActivity)
    {
        boolean bRet = false;
        try {
            InputStream is = pActivity.getAssets().open("data/food.txt");
            // The "Unicode" charset name is the JDK alias for UTF-16, which honours a byte-order
            // mark.
            InputStreamReader isr = new InputStreamReader(is, "Unicode");
            BufferedReader bufReader = new BufferedReader(isr);
            
            // The whole file is buffered first so that the join loop can look one line ahead.
            Vector<String> szFood = new Vector<String>();
            while(true)
            {
                String szLine = bufReader.readLine();
                if(szLine == null)
                    break;
                szFood.add(szLine);
            }
            
            is.close();
            
            // lines without the '#' marker continue the previous entry
            int iIndex = 0;
            // Each pass builds one entry. The loop ends after MAX_TEXT_CNT entries, or when iIndex
            // is already on the last line, in which case it breaks before that line is parsed.
            for(int i = 0; i < MAX_TEXT_CNT; i++)
            {
                String szText = szFood.get(iIndex);
                if(iIndex == szFood.size() - 1) break;
                int iTmp = szFood.get(iIndex + 1).indexOf(Character.toString(UNICharLine));
                // For example, with the lines "#A", "x", "#B", entry 0 becomes "#A\nx" and iIndex
                // stops on "x".
                while(iTmp < 0)
                {
                    iIndex = iIndex + 1;
                    szText = szText + "\n" + szFood.get(iIndex);
                    iTmp = szFood.get(iIndex + 1).indexOf(Character.toString(UNICharLine));
                 }
                
                // This moves iIndex onto the next line that contains '#', which is where the next
                // entry starts.
                iIndex = iIndex + 1;
                
                ReadTextInfo(szText, i);
            }
            
            bRet = true;
        }
        catch(IOException e){}
        
        return bRet;
    }

    private boolean ReadTextInfo(String szBuf, int iIdx)
    {
        // Input shorter than 2 characters is rejected without adding anything to m_Text.
        if(szBuf.isEmpty() || (szBuf.length() < 2))
            return false;

        Jg_TextInfo hText = new Jg_TextInfo();
        // Drops two characters from each end, so "xxABCyy" becomes "ABC".
        szBuf = szBuf.substring(2, szBuf.length() - 2);
        // Token 0 is the code, token 1 the text and token 2 the child. Extra tokens are ignored,
        // and missing tokens leave the defaults that Jg_TextInfo sets.
        String[] szToken = szBuf.split(Character.toString(UNICharTab));
        for(int i = 0; i < szToken.length; i++)
        {
            String szStr = szToken[i];
            switch(i)
            {
                case 0:
                    hText.code = szStr;
                    hText.screenCode =GetScreenCodeFromStr(hText.code);
                    break;
                    
                case 1:
                    hText.text = szStr;
                    break;
                    
                case 2:
                    hText.child = szStr;
                    break;

                default:
                    break;
            }
        }
        
        JigaeUtil.m_Text.add(hText);
        
        return true;
    }
    
    public Jg_TextInfo GetText(ScreenCode pCode)
    {
        for(int i = 0; i < MAX_TEXT_CNT; i++)
        {
            Jg_TextInfo pInfo = JigaeUtil.m_Text.get(i);
            
            // In the theory chapter the reserve number is not compared, so a pCode with any
            // reserve value matches. The method returns the first match in list order, or null if
            // none of the scanned positions match.
            if(pInfo.screenCode.bChapterNo == JigaeUtil.CHAP_THEORY)
            {
                if((pInfo.screenCode.bChapterNo == pCode.bChapterNo) &&
                   (pInfo.screenCode.bSectionNo == pCode.bSectionNo) &&
                   (pInfo.screenCode.bPartNo == pCode.bPartNo) &&
                   (pInfo.screenCode.bPositionNo == pCode.bPositionNo))
                    return pInfo;
            }
            else
            {
                if((pInfo.screenCode.bChapterNo == pCode.bChapterNo) &&
                   (pInfo.screenCode.bSectionNo == pCode.bSectionNo) &&
                   (pInfo.screenCode.bPartNo == pCode.bPartNo) &&
                   (pInfo.screenCode.bPositionNo == pCode.bPositionNo) &&
                   (pInfo.screenCode.bReserveNo == pCode.bReserveNo))
                    return pInfo;
            }
        }
        
        return null;
    }
    
    public Vector<Jg_TextInfo> GetChildTexts(ScreenCode pCode)
    {
        Vector<Jg_TextInfo> pRet = new Vector<Jg_TextInfo>();
        
        pRet.removeAllElements();
        // An empty list gives an empty result; otherwise the loop scans exactly MAX_TEXT_CNT
        // positions.
        if(JigaeUtil.m_Text.size() == 0)
            return pRet;
        
        for(int i = 0; i < MAX_TEXT_CNT; i++)
        {
            Jg_TextInfo pInfo = JigaeUtil.m_Text.get(i);
            if(pInfo == null)
                continue;
            
            if(IsChild(pCode, pInfo.screenCode))
            {
                // Entries whose child field equals their own code are left out.
                if(!pInfo.code.equals(pInfo.child))
                    pRet.add(pInfo);
            }
        }
        
        return pRet;
    }
    
    /**
     * A child sits exactly one level below its parent. It shares every level down to the parent's
     * first zero level, is non-zero at that level, and is zero at every level after it. For
     * example, the parent 3,0,0,0,0 has the child 3,2,0,0,0 but not 3,2,1,0,0.
     */
    public boolean IsChild(ScreenCode pParent, ScreenCode pChild)
    {
        boolean bRet = false;
        
        if(pParent.bChapterNo != pChild.bChapterNo)
            return bRet;
        
        // section code is 0
        if(pParent.bSectionNo == 0)
        {
            if((pChild.bSectionNo != 0) &&
               (pChild.bPartNo == 0) &&
               (pChild.bPositionNo == 0) &&
               (pChild.bReserveNo == 0))
                bRet = true;
            
            return bRet;
            
        }
        // section code is not 0
        if(pParent.bSectionNo != pChild.bSectionNo)
            return bRet;
        
        if(pParent.bPartNo == 0)
        {
            if((pChild.bPartNo != 0) &&
               (pChild.bPositionNo == 0) &&
               (pChild.bReserveNo == 0))
                bRet = true;
            
            return bRet;
        }
        
        if(pParent.bPartNo != pChild.bPartNo)
            return bRet;
        
        if(pParent.bPositionNo == 0)
        {
            if((pChild.bPositionNo != 0) &&
               (pChild.bReserveNo == 0))
                bRet = true;
            
            return bRet;
        }
        
        if(pParent.bPositionNo != pChild.bPositionNo)
            return bRet;
        
        // A parent whose reserve number is non-zero has no deeper level, so the method returns
        // false for it.
        if(pParent.bReserveNo == 0)
        {
            if(pChild.bReserveNo != 0)
                bRet = true;
        }
        
        return bRet;
    }

    public ScreenCode GetFindCodeFromFood(ScreenCode pCode)
    {
        ScreenCode pRet = new ScreenCode();
        
        for(int i = 0; i < MAX_TEXT_CNT; i++)
        {
            Jg_TextInfo pText = JigaeUtil.m_Text.get(i);
            if(pText.screenCode.bChapterNo == JigaeUtil.CHAP_FIND)
            {
                ScreenCode pChildCode = GetScreenCodeFromStr(pText.child);
                // Matches the CHAP_FIND entry whose child field parses to a code equal to pCode
                // under equalsTo.
                if(pChildCode.equalsTo(pCode))
                {
                    // pRet is the ScreenCode object stored in the entry itself, so setting bType
                    // on the next line also changes that entry in m_Text.
                    pRet = pText.screenCode;
                    pRet.bType = JigaeUtil.SCR_SEARCH_MAIN;
                    return pRet;
                }
            }
        }
        
        // When nothing matches, the result is a fresh code that carries only the find chapter and
        // the search type.
        pRet.bChapterNo = JigaeUtil.CHAP_FIND;
        pRet.bType = JigaeUtil.SCR_SEARCH_MAIN;
        
        return pRet;
    }
    
    public ScreenCode GetScreenCodeFromText(String szKey)
    {
        ScreenCode pRet = new ScreenCode();
        
        for(int i = 0; i < MAX_TEXT_CNT; i++)
        {
            Jg_TextInfo pText = JigaeUtil.m_Text.get(i);
            if(pText.screenCode.bChapterNo == JigaeUtil.CHAP_IMGPATH)
            {
                // Matches case-insensitively against the text field of image-path entries, and
                // returns the stored ScreenCode object rather than a copy.
                if(szKey.equalsIgnoreCase(pText.text) == true)
                {
                    return pText.screenCode;
                }
            }
        }
        
        return pRet;
    }
    
    public ScreenCode GetScreenCodeFromStr(String szText)
    {
        ScreenCode pRet = new ScreenCode();
        
        // A code that contains "D" yields a default ScreenCode.
        if(szText.indexOf("D") >= 0)
            return pRet;
        
        if(szText.indexOf(Character.toString(UNIChar_)) < 0)
        {
            // Without '_', everything except the last character is the chapter, so "12x" gives 12.
            pRet.bChapterNo = Integer.valueOf(szText.substring(0, szText.length() -1));
            return pRet;
        }
        
        // The first two tokens drop their last character and the next three are parsed whole, so
        // "3x_2y_1_4_5" gives 3,2,1,4,5. A non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        String[] szToken = szText.split(Character.toString(UNIChar_));
        for(int i = 0; i < szToken.length; i++)
        {
            String szStr = szToken[i];
            switch(i)
            {
                case 0:
                    pRet.bChapterNo = Integer.valueOf(szStr.substring(0, szStr.length() -1));
                    break;
                    
                case 1:
                    pRet.bSectionNo = Integer.valueOf(szStr.substring(0, szStr.length() -1));
                    break;
                    
                case 2:
                    pRet.bPartNo = Integer.valueOf(szStr);
                    break;
                    
                case 3:
                    pRet.bPositionNo = Integer.valueOf(szStr);
                    break;
                    
                case 4:
                    pRet.bReserveNo = Integer.valueOf(szStr);
                    break;
                    
                default:
                    break;
            }
        }
        
        return pRet;
    }
    
    public String GetImageFileName(ScreenCode pCode)
    {
        String pRet = null;
        // Chapter 0 has no image, so the method returns null for it.
        if(pCode.bChapterNo == 0)
            return pRet;
        
        Jg_TextInfo pTextInfo = GetText(pCode);
        String szStr = pTextInfo.code;
        
        switch(pCode.bType)
        {
            case JigaeUtil.SCR_COOK_SECTION_INFO:
                pRet = "image/data/chapter";
                break;
                
            case JigaeUtil.SCR_COOK_SECTION_TITLE:
                pRet = "image/data/chapter";
                break;
                
            default:
                pRet = "image/data/chapter";
                break;
        }
        
        // The path uses the chapter of the stored entry, so chapter 5 with the code "5x_1y" gives
        // "image/data/chapter5/5x_1y".
        return pRet + pTextInfo.screenCode.bChapterNo + "/" + szStr;
    }
}
