// Stand-in for top.zibin.luban.OnRenameListener (the Luban library is not served): names the
// compressed file, inside the target folder, after its source path.
package top.zibin.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
