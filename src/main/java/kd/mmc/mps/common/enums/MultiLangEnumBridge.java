/*
 * Turns a description, a resource ID and a system type into localized text, either as a
 * LocaleString with one entry per enabled language or as one string for the current context. Enum
 * constants each build one bridge and call a load method whenever they need a display name.
 */
package kd.mmc.mps.common.enums;

import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.cache.PromptWordCacheNew;
import kd.bos.inte.api.EnabledLang;
import kd.bos.lang.Lang;
import kd.bos.servicehelper.inte.InteServiceHelper;

public class MultiLangEnumBridge {
  private String description;
  
  private String resourceID;
  
  private String systemType;
  
  public MultiLangEnumBridge(String description, String resourceID, String systemType){
    this.description = description;
    this.resourceID = resourceID;
    this.systemType = systemType;
  }
  
  //加载KDString
  public LocaleString loadKDString(){
    // The result carries exactly one item per enabled language, so an empty language list yields
    // an empty LocaleString.
    List<EnabledLang> enabledLangs = InteServiceHelper.getEnabledLang();
    LocaleString localeString = new LocaleString();
    // Each language number is used both as the item key and, through Lang.from, as the locale for
    // the prompt-word lookup.
    for(EnabledLang enabledLang:enabledLangs){
      String number = enabledLang.getNumber();
      localeString.setItem(number, PromptWordCacheNew.getPromptWord(getDescription(), getResourceID(), 
          Lang.from(number), getSystemType(), new Object[] {}));
    }
    return localeString;
  }
  
  //加载String
  public String loadString(){
    // Only one string comes back here, resolved by ResManager rather than looped over every
    // enabled language.
    return ResManager.loadKDString(getDescription(), getResourceID(), getSystemType(), new Object[] {});
  }
  
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getResourceID() {
    return resourceID;
  }

  public void setResourceID(String resourceID) {
    this.resourceID = resourceID;
  }

  public String getSystemType() {
    return systemType;
  }

  public void setSystemType(String systemType) {
    this.systemType = systemType;
  }
}
