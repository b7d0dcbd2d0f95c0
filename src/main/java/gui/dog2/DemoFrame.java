/*
 * Shows a Swing window that loads numbered demo projects (demo/1.xml, demo/2.xml, ...) and lets
 * the user browse and edit their proteins and the domains, sites, notes and lines attached to each
 * protein. Project2XML reads a project, CanvasPanel draws it, and repaintList flattens it into the
 * component list on the right, where each protein row is followed by one row per component of that
 * protein. Every list handler (edit, move, duplicate, delete, preview) maps the selected row index
 * back onto that protein/component order, so each change to the model is followed by repaintList.
 * Canvas clicks are turned into coordinates relative to the canvas centre and tested against each
 * protein's and component's Area. A press on a shape selects its list row, so the canvas pop-up's
 * Edit, Duplicate and Delete act on that shape.
 */
package gui.dog2;

import gui.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Keeps listModel in step with the protein list held by canvasPanel, and keeps the demo file
 * number used by the Previous and Next buttons.
 */
public class DemoFrame extends JFrame {

    /**
     * Separator inside protein and component parameter strings. StringTokenizer, used in
     * getListElement(Protein) and addComponent, splits on any one of these three characters and
     * drops empty pieces. String.split, used in getListElement(Component), matches only the whole
     * three-character sequence and keeps empty middle fields, so the same string can yield
     * different token positions on the two paths.
     */
    public static final String DELIMIT = "#&%";
    /**
     * Draws the project and holds the protein list, the current protein index and the current
     * vertical that the handlers below read and change; its coordinates are centred, which is why
     * the mouse handlers subtract half its width and height.
     */
    private CanvasPanel canvasPanel = new CanvasPanel();
    /**
     * Backing model of the component list; repaintList rebuilds it, and the row index is the only
     * link the list handlers have back to a protein or component.
     */
    private DefaultListModel listModel = new DefaultListModel();
    /**
     * Prefix of the window title, followed by the file path once a project with at least one
     * protein is shown.
     */
    private String TITLE = " DOG Demo";
    /**
     * One-based number of the demo file on screen, kept between 1 and DEMO_SUM by the two button
     * handlers.
     */
    private int demoNum = 1;	// for previous and next button.
    /**
     * Set by the constructor from the number of entries in the demo folder.
     */
    private int DEMO_SUM = 1;	// for previous and next button.

    /**
     * Creates new form DemoFrame
     */
    public DemoFrame() {
        this.setPreferredSize(new Dimension(1020, 735));
        // The widgets must exist before setCanvasSize writes the scroll pane border and before
        // openProject fills the list, so initComponents runs first.
        initComponents();
        this.setCanvasSize();
        // listFiles counts every entry in demo/, so DEMO_SUM equals the highest demo number only
        // when the folder holds just 1.xml to N.xml; with five such files Next and Previous cycle
        // over 1 to 5.
        DEMO_SUM = new File("demo/").listFiles().length;
        // Start-up always opens the first demo file.
        String fileName = "demo/" + demoNum + ".xml";
        openProject(fileName);
    }

    /********************************************************************************************************************
     * @FUNCTION    打开工程.
     * @Param       String    filePath    文件路径或名称
     * @Return      void
     * @Throws      暂无
     */
    void openProject(String filePath) {
        // drawPanel ignores a null project or one without proteins and leaves the previous canvas,
        // list and title as they were; setCanvasSize then refreshes the size shown in the border
        // either way.
        Project project = new Project2XML(filePath).open();
        drawPanel(project, filePath);
        setCanvasSize();
    }

    /********************************************************************************************************************
     * @FUNCTION    绘制面板.
     * @Param       Project    project       工程
     *              String     filePath      文件路径或名称
     * @Return      void
     * @Throws      暂无
     */
    private void drawPanel(Project project, String filePath) {
        if (project != null) {
            LinkedList<Protein> proteinList = project.getProteinList();
            if (proteinList.size() == 0) {
                return;	// 如果打开的文件包含对象，再重画.
            }
            setTitle(TITLE + " - " + filePath);
            // Canvas width, height and zoom rate are taken from the saved project before its
            // proteins are handed over.
            canvasPanel.setPanelSize(project.getWidth(), project.getHeight(), project.getRate());
            canvasPanel.setProteinList(project.getProteinList());
            // The first protein becomes current, and the Add dialogs preview a clone of it.
            canvasPanel.setCurrentProteinNum(0);
            canvasPanel.setCurrentVertical(proteinList.getFirst().getVertical());
            try {
                PreviewPanel.protein = (Protein) proteinList.getFirst().clone();
            } catch (CloneNotSupportedException ex) {
                Logger.getLogger(DemoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            canvasPanel.repaint();
            // The view is moved only when the canvas is wider than its scroll pane, to a quarter
            // of the canvas size: a 2000×1400 canvas is shown from (500, 350).
            if (canvasPanel.getWidth() > canvasScrollPane.getWidth()) {
                canvasScrollPane.getViewport().setViewPosition(new Point(canvasPanel.getWidth() / 4, canvasPanel.getHeight() / 4));
            }
            repaintList();
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    更新Protein或Component列表中的内容.
     * @Param       暂无
     * @Return      void
     * @Throws      暂无
     */
    private void repaintList() {
        // Rebuilt from scratch. Rows are each protein followed by its components in list order:
        // with protein A holding two components and protein B one, rows are 0 A, 1 A's first, 2
        // A's second, 3 B, 4 B's component. getIndexProtein, both callEditDialog methods' list
        // path, activeProtein and deleteMenuItemActionPerformed all count rows this same way.
        listModel.clear();
        LinkedList<Protein> proteinList = canvasPanel.getProteinList();

        Iterator<Protein> it = proteinList.iterator();
        while (it.hasNext()) {
            Protein protein = it.next();
            listModel.addElement(getListElement(protein));
            LinkedList<Component> componentList = protein.getComponentList();
            Iterator<Component> it1 = componentList.iterator();
            while (it1.hasNext()) {
                Component component = it1.next();
                listModel.addElement(getListElement(component));
            }
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    获取列表元素的HTML文本内容.
     * @Param       Protein    protein      蛋白质
     * @Return      String     element      列表元素HTML文本
     * @Throws      暂无
     */
    private String getListElement(Protein protein) {
        Color color = protein.getColor();
        // The colour is written as a CSS rgb() value so the HTML row is drawn in the shape's own
        // colour, e.g. rgb(255,0,0).
        String RGB = "rgb(" + color.getRed() + ","
                + color.getGreen() + "," + color.getBlue() + ")";
        String parameter = "";

        // Each of the three DELIMIT characters splits here and empty pieces are skipped; the first
        // and third tokens are shown as start;end and the second is discarded. Fewer than three
        // tokens makes nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(protein.getParameter(), DELIMIT);
        parameter = st.nextToken();	// start
        st.nextToken();
        parameter += ";" + st.nextToken();	// end

        // Protein rows have no ">> " prefix, which is how listMousePressed tells them from
        // component rows.
        String element = "<html><font color=" + RGB + ">"
                + ComponentEnum.Protein + " (" + parameter + ")" + "<font></html>";

        return element;
    }

    /********************************************************************************************************************
     * @FUNCTION    获取列表元素的HTML文本内容.
     * @Param       Component  component    组件
     * @Return      String     element      列表元素HTML文本
     * @Throws      暂无
     */
    private String getListElement(Component component) {
        Color color = component.getColor();
        String RGB = "rgb(" + color.getRed() + ","
                + color.getGreen() + "," + color.getBlue() + ")";
        String parameter = "";
        // Here the whole DELIMIT sequence splits and empty middle fields keep their place, so
        // field positions stay fixed when an earlier field is blank; trailing empty fields are
        // dropped by split.
        String[] arr = component.getParameter().split(DELIMIT);

        // Each type shows different data: a Domain its x, y and third field as a name, a Site its
        // first two fields, a Note its first field, a Line its two end points; any other type
        // leaves the parameter empty.
        if (component.getType() == ComponentEnum.Protein) {
            String start = arr[0];
            String end = arr[1];
            parameter = start + ";" + end;
        } else if (component.getType() == ComponentEnum.Domain) {
            String name = arr[2];
            parameter = component.getX() + ";" + component.getY() + ";" + name;
        } else if (component.getType() == ComponentEnum.Site) {
            String site = arr[0];
            String text = arr[1];
            parameter = site + ";" + text;
        } else if (component.getType() == ComponentEnum.Note) {
            parameter = arr[0];
        } else if (component.getType() == ComponentEnum.Line) {
            // The brackets added when the element is built close this text, so a line from (10,20)
            // to (30,40) is shown as (10,20) - (30,40).
            parameter = component.getX() + "," + component.getY()
                    + ") - (" + component.getX2() + "," + component.getY2();
        }

        // The ">> " prefix marks a component row; listMousePressed searches the row text for it to
        // decide whether the Move submenu is enabled.
        String element = "<html><font color=" + RGB + ">"
                + ">> " + component.getType() + " (" + parameter + ")" + "<font></html>";

        return element;
    }

    /********************************************************************************************************************
     * @FUNCTION    向Protein中添加Component.
     * @Param       EditDialog    dialog     编辑组件信息对话框
     * @Return      void
     * @Throws      暂无
     */
    private void addComponent(EditDialog dialog) {
        // The new component goes to the canvas's current protein, which drawPanel, activeProtein
        // and proteinButtonActionPerformed set.
        Protein protein = canvasPanel.getCurrentProtein();
        Tools.WindowCenter(dialog);
        // getComponent is read after Tools.WindowCenter returns; a null result adds nothing.
        if (dialog.getComponent() != null) {
            Component component = dialog.getComponent();

            // 对Site组件作处理.
            if (component.getType() == ComponentEnum.Site) {
                String parameter = component.getParameter();
                // Only the first token, the site positions separated by ";", decides where the
                // site is placed.
                StringTokenizer ster = new StringTokenizer(parameter, DELIMIT);

                String positions = ster.nextToken();
                StringTokenizer st = new StringTokenizer(positions, ";");
                int siteCount = st.countTokens();
                int deltaX = 0;
                // One position sets x to it. Two or more set x to the integer midpoint of the
                // lowest and highest: "40;12;25" sorts to 12, 25, 40 and gives (12 + 40) / 2 = 26.
                if (siteCount == 1) {
                    int site = Integer.parseInt(st.nextToken());
                    deltaX = site;
                } else if (siteCount == 2) {

                    LinkedList<Integer> siteList = new LinkedList<Integer>();
                    for (int i = 0; i < siteCount; i++) {
                        siteList.add(Integer.parseInt(st.nextToken()));
                    }
                    Collections.sort(siteList);
                    // 正中间
                    int firstSite = siteList.getFirst();
                    int lastSite = siteList.getLast();
                    int centralSite = (firstSite + lastSite) / 2;
                    deltaX = centralSite;
                } else {
                    LinkedList<Integer> siteList = new LinkedList<Integer>();
                    for (int i = 0; i < siteCount; i++) {
                        siteList.add(Integer.parseInt(st.nextToken()));
                    }
                    Collections.sort(siteList);
                    // 正中间
                    int centralSite = (siteList.getFirst() + siteList.getLast()) / 2;
                    deltaX = centralSite;
                }
                component.setX(deltaX);
            } else if (component.getType() == ComponentEnum.Note) {
                // Integer division: an end of 301 places the note at x = 150.
                component.setX(protein.getEnd() / 2);//设置默认位置为中间
            }
            // Appending makes the new component the protein's last row after repaintList.
            protein.getComponentList().add(component);//加入列表
            canvasPanel.repaint();
            repaintList();
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    由索引获得Protein对象.
     * @Param       int    index     索引
     * @Return      Protein
     * @Throws      暂无
     */
    private Protein getIndexProtein(int index) {
        // Walks rows in repaintList order and, as a side effect, stores on the returned protein
        // which row was hit: -1 for the protein's own row, otherwise the component index. With A
        // (2 components) and B (1), index 2 returns A with selectNum 1, index 3 returns B with -1,
        // index 4 returns B with 0. An index past the last row returns the first protein and
        // changes no selectNum; an empty protein list makes getFirst throw.
        int count = 0;
        LinkedList<Protein> proteinList = canvasPanel.getProteinList();
        Protein selectedProtein = proteinList.getFirst();

        for (int i = 0; i < proteinList.size(); i++) {
            Protein protein = proteinList.get(i);
            if (index == count) {
                protein.setSelectNum(-1);
                selectedProtein = protein;
                break;
            }
            count++;

            boolean isContained = false;
            LinkedList<Component> componentList = protein.getComponentList();
            for (int j = 0; j < componentList.size(); j++) {
                // The row is compared before count moves on, so component j of a protein whose row
                // is r sits at row r + 1 + j.
                if (index == count) {
                    // 设置Protein中被选中的组件编号.
                    protein.setSelectNum(j);
                    isContained = true;
                    selectedProtein = protein;
                    break;
                }
                count++;
            }

            if (isContained == true) {
                break;
            }
        }
        return selectedProtein;
    }

    /********************************************************************************************************************
     * @FUNCTION    调用修改对话框.
     * @Param       暂无
     * @Return      void
     * @Throws      暂无
     */
    private void callEditDialog() {
        // A protein row opens ProteinDialog for that protein; a component row opens the dialog
        // matching the component's type.
        int selectedIndex = list.getSelectedIndex();
        LinkedList proteinList = canvasPanel.getProteinList();

        int count = 0;
        Iterator<Protein> it = proteinList.iterator();
        while (it.hasNext()) {
            Protein protein = it.next();
            // Once count has passed the selection, the selected row was already handled, so the
            // walk stops.
            if (count > selectedIndex) {
                break;
            }
            if (selectedIndex != count) {
                count++;
            } else { // 修改Protein
                ProteinDialog pd = new ProteinDialog(this, "Edit Protein", true);
                pd.setProtein(protein);
                Tools.WindowCenter(pd);
                if (pd.getProtein() != null) {
                    // The edited values are copied onto the protein already in the list rather
                    // than replacing it, so the list keeps the same instance; these seven
                    // properties are the ones taken over.
                    protein.setVertical(pd.getProtein().getVertical());
                    protein.setHorizontal(pd.getProtein().getHorizontal());
                    protein.setLocked(pd.getProtein().isLocked());
                    protein.setParameter(pd.getProtein().getParameter());
                    protein.setColor(pd.getProtein().getColor());
                    protein.setEnd(pd.getProtein().getEnd());
                    protein.setArea(pd.getProtein().getArea());
                    canvasPanel.repaint();
                    repaintList();
                }
                // Breaking here skips the component rows of the edited protein.
                break;
            }

            LinkedList<Component> componentList = protein.getComponentList();
            for (int i = 0; i < componentList.size(); i++) {
                Component component = componentList.get(i);
                if (selectedIndex == count) {
                    EditDialog dialog = null;
                    // The dialog is chosen by the component's type, given the component, and its
                    // result replaces the component in the same slot.
                    if (component.getType() == ComponentEnum.Domain) {
                        dialog = new DomainDialog(this, " Edit Domain", true);
                    } else if (component.getType() == ComponentEnum.Site) {
                        dialog = new SiteDialog(this, " Edit Site", true);
                    } else if (component.getType() == ComponentEnum.Note) {
                        dialog = new NoteDialog(this, " Edit Note", true);
                    } else if (component.getType() == ComponentEnum.Line) {
                        dialog = new LineDialog(this, " Edit Line", true);
                    }

                    dialog.setComponent(component);
                    Tools.WindowCenter(dialog);
                    if (dialog.getComponent() != null) {
                        component = dialog.getComponent();
                        // Replacing in place keeps the component's row and position in the list.
                        protein.getComponentList().set(i, component);
                        canvasPanel.repaint();
                        repaintList();
                    }
                } else if (count > selectedIndex) {
                    break;
                }
                count++;
            }
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    激活蛋白质.
     * @Param       int      selectedNum    被选中的代表蛋白质的列表位置
     * @Return      void
     * @Throws      暂无
     */
    private void activeProtein(int selectedNum) {
        int listNum = 0;
        LinkedList<Protein> proteinList = canvasPanel.getProteinList();
        for (int i = 0; i < proteinList.size(); i++) {
            Protein protein = proteinList.get(i);
            listNum = listNum + 1 + protein.getComponentList().size();
            if (listNum >= selectedNum) {
                canvasPanel.setCurrentProteinNum(i);
                canvasPanel.setCurrentVertical(protein.getVertical());
            }
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    激活蛋白质.
     * @Param       int      x    鼠标点击时的横坐标x
     *              int      y    鼠标点击时的纵坐标y
     * @Return      void
     * @Throws      暂无
     */
    private void activeProtein(int x, int y) {
        // x and y are relative to the canvas centre. Proteins are tried in list order, and within
        // one its components first to last; a component hit takes precedence over the protein's
        // own area. A component hit selects row listNum + 1 + j, a protein hit row listNum, and a
        // miss moves listNum past all the protein's rows. With A (2 components) and B (1), a hit
        // on B's component gives 3 + 1 + 0 = 4.
        int listNum = 0;
        LinkedList<Protein> proteinList = canvasPanel.getProteinList();
        try {
            for (int i = 0; i < proteinList.size(); i++) {
                Protein protein = proteinList.get(i);
                boolean isContained = false, isInsideComponent = false;
                if (protein.getArea().isInside(x, y)) {
                    isContained = true;
                }
                int componentNum = 0;
                LinkedList<Component> componentList = protein.getComponentList();
                for (int j = 0; j < componentList.size(); j++) {
                    Component component = componentList.get(j);
                    Area area = component.getArea();
                    if (component.getType() == ComponentEnum.Line) {
                        // Lines are tested against the widened area from getLineArea rather than
                        // their own.
                        area = getLineArea(component);
                        repaintList();
                    }
                    if (area.isInside(x, y)) {
                        componentNum = j;
                        isInsideComponent = true;
                        isContained = true;
                        break;
                    }
                }
                if (isInsideComponent) {
                    listNum = listNum + 1 + componentNum;
                    // The hit protein becomes current, its vertical becomes the base for new
                    // proteins, and a clone of it goes to the preview.
                    canvasPanel.setCurrentProteinNum(i);
                    canvasPanel.setCurrentVertical(protein.getVertical());
                    PreviewPanel.protein = (Protein) protein.clone(); //预览
                    list.setSelectedIndex(listNum);
                    JViewport viewport = componentScrollPane.getViewport();
                    Rectangle rect = list.getCellBounds(listNum, listNum);
                    Rectangle viewRect = viewport.getViewRect();
                    // getCellBounds is in list coordinates; subtracting the view rectangle's
                    // origin turns it into viewport coordinates, which
                    // JViewport.scrollRectToVisible expects, so the selected row scrolls into
                    // sight.
                    rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
                    viewport.scrollRectToVisible(rect);
                    return;
                } else if (isContained) {
                    canvasPanel.setCurrentProteinNum(i);
                    canvasPanel.setCurrentVertical(protein.getVertical());
                    PreviewPanel.protein = (Protein) protein.clone(); //预览
                    list.setSelectedIndex(listNum);
                    JViewport viewport = componentScrollPane.getViewport();
                    Rectangle rect = list.getCellBounds(listNum, listNum);
                    Rectangle viewRect = viewport.getViewRect();
                    rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
                    viewport.scrollRectToVisible(rect);
                    return;
                } else {
                    // 获得下一个Protein在列表中的起始位置.
                    listNum = listNum + 1 + componentList.size();
                }
            }
        } catch (CloneNotSupportedException ex) {
            // The current protein and vertical are set before the clone, so after a logged clone
            // failure they stay changed while the list selection does not.
            Logger.getLogger(DemoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /********************************************************************************************************************
     * @FUNCTION    取得Line的点击区域.
     * @Param       Component   component   组件
     * @Return      Area
     * @Throws      暂无
     */
    private Area getLineArea(Component component) {
        // Returns a new Area built from the line's own corners, widened when the line is nearly
        // flat so it can be clicked.
        Area area = component.getArea();
        Area tempArea = new Area(area.getX1(), area.getY1(), area.getX2(), area.getY2());
        // If the y values differ by less than 30, each y is pushed 15 further from the other: a
        // line from (0,100) to (200,105) becomes (0,85) to (200,120). This test comes first, so a
        // short line near both axes is only widened vertically.
        if (Math.abs(area.getY1() - area.getY2()) < 30) {//直线区域横向
            if (area.getY1() > area.getY2()) {
                tempArea = new Area(area.getX1(), area.getY1() + 15, area.getX2(), area.getY2() - 15);
            } else {
                tempArea = new Area(area.getX1(), area.getY1() - 15, area.getX2(), area.getY2() + 15);
            }
        } else if (Math.abs(area.getX1() - area.getX2()) < 30) {//直线区域竖向
            if (area.getX1() > area.getX2()) {
                tempArea = new Area(area.getX1() + 15, area.getY1(), area.getX2() - 15, area.getY2());
            } else {
                tempArea = new Area(area.getX1() - 15, area.getY1(), area.getX2() + 15, area.getY2());
            }
        }
        return tempArea;
    }

    /********************************************************************************************************************
     * @FUNCTION    由点击坐标调用修改对话框.
     * @Param       int    x    点击生成的横坐标
     *				int    y    点击生成的纵坐标
     * @Return      void
     * @Throws      暂无
     */
    private void callEditDialog(int x, int y) {
        // Opens the editor for the shape at a centre-relative point. Within a protein, components
        // are searched last to first, so the latest one in the list wins where shapes overlap, the
        // reverse of the order used by activeProtein. Only when no component is hit is the
        // protein's own area tested, and the walk stops at the first protein that gives a hit.
        LinkedList<Protein> proteinList = canvasPanel.getProteinList();

        Iterator<Protein> it = proteinList.iterator();
        while (it.hasNext()) {
            Protein protein = it.next();

            boolean isContained = false;
            LinkedList<Component> componentList = protein.getComponentList();

            for (int i = (componentList.size() - 1); i >= 0; i--) {
                Component component = componentList.get(i);
                Area area = component.getArea();
                if (component.getType() == ComponentEnum.Line) {
                    area = getLineArea(component);
                }
                if (area.isInside(x, y)) {
                    isContained = true;
                    EditDialog dialog = null;
                    if (component.getType() == ComponentEnum.Domain) {
                        dialog = new DomainDialog(this, " Edit Domain", true);
                    } else if (component.getType() == ComponentEnum.Site) {
                        dialog = new SiteDialog(this, " Edit Site", true);
                    } else if (component.getType() == ComponentEnum.Note) {
                        dialog = new NoteDialog(this, " Edit Note", true);
                    } else if (component.getType() == ComponentEnum.Line) {
                        dialog = new LineDialog(this, " Edit Line", true);
                    }

                    // The chosen dialog gets the clicked component; its non-null result replaces
                    // the component in the same slot.
                    dialog.setComponent(component);
                    Tools.WindowCenter(dialog);
                    if (dialog.getComponent() != null) {
                        component = dialog.getComponent();
                        componentList.set(i, component);
                        canvasPanel.repaint();
                        repaintList();
                    }
                    break;//不遍历
                }
            }
            if (isContained != true) {
                if (protein.getArea().isInside(x, y)) {
                    ProteinDialog pd = new ProteinDialog(this, "Edit Protein", true);
                    pd.setProtein(protein);
                    Tools.WindowCenter(pd);
                    // Values are copied onto the existing protein, as in the list-driven edit.
                    if (pd.getProtein() != null) {
                        protein.setVertical(pd.getProtein().getVertical());
                        protein.setHorizontal(pd.getProtein().getHorizontal());
                        protein.setLocked(pd.getProtein().isLocked());
                        protein.setParameter(pd.getProtein().getParameter());
                        protein.setColor(pd.getProtein().getColor());
                        protein.setArea(pd.getProtein().getArea());
                        protein.setEnd(pd.getProtein().getEnd());
                        canvasPanel.repaint();
                        repaintList();
                    }
                    // A hit on the protein area ends the search whether or not the dialog was
                    // cancelled.
                    isContained = true;
                }
            }
            if (isContained == true) {
                break;
            }
        }
    }

    /**
     * ****************************************************************************************************************
     * @FUNCTION 设置画布面板的标题.
     * @Param 暂无
     * @Return void
     * @Throws 暂无
     */
    private void setCanvasSize() {
        String size = "Canvas : " + canvasPanel.getWidth() + "×"
                + canvasPanel.getHeight();
        // The title shows the canvas's current pixel size, so it is refreshed after every load or
        // zoom.
        canvasScrollPane.setBorder(BorderFactory.createTitledBorder(null,
                size, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
    }

    /**
     * Builds the menus, panels and listeners of the frame.
     */
    private void initComponents() {

        // panelMenu is the canvas pop-up and popupMenu the list pop-up; the canvas sits in the
        // centre, the Previous and Next buttons below it and the component list on the right.
        panelMenu = new JPopupMenu();
        editComponentMenuItem = new JMenuItem();
        addMenu = new JMenu();
        addProteinMenuItem = new JMenuItem();
        addDomainMenuItem = new JMenuItem();
        addSiteMenuItem = new JMenuItem();
        addNoteMenuItem = new JMenuItem();
        duplicateCanvasMenuItem = new JMenuItem();
        deleteCanvasMenuItem = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        canvasSizeMenuItem = new JMenuItem();
        zoomInMenuItem = new JMenuItem();
        zoomOutMenuItem = new JMenuItem();
        fitWidthMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        exportImageMenuItem = new JMenuItem();
        popupMenu = new JPopupMenu();
        editMenuItem = new JMenuItem();
        duplicateMenuItem = new JMenuItem();
        moveMenu = new JMenu();
        moveUpMenuItem = new JMenuItem();
        moveDownMenuItem = new JMenuItem();
        deleteMenuItem = new JMenuItem();
        mainPanel = new JPanel();
        canvasScrollPane = new JScrollPane();
        consolePanel = new JPanel();
        previousButton = new JButton();
        nextButton = new JButton();
        componentScrollPane = new JScrollPane();
        list = new JList();

        editComponentMenuItem.setText("Edit");
        editComponentMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editComponentMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(editComponentMenuItem);

        addMenu.setText("Add");

        addProteinMenuItem.setText("Protein");
        addProteinMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                proteinButtonActionPerformed(evt);
            }
        });
        addMenu.add(addProteinMenuItem);

        addDomainMenuItem.setText("Domain");
        addDomainMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                domainButtonActionPerformed(evt);
            }
        });
        addMenu.add(addDomainMenuItem);

        addSiteMenuItem.setText("Site");
        addSiteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                siteButtonActionPerformed(evt);
            }
        });
        addMenu.add(addSiteMenuItem);

        addNoteMenuItem.setText("Note");
        addNoteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noteButtonActionPerformed(evt);
            }
        });
        addMenu.add(addNoteMenuItem);

        panelMenu.add(addMenu);

        // The canvas Duplicate and Delete reuse the list handlers, which act on the list
        // selection; a right press on the canvas first selects the row of the shape under the
        // cursor through activeProtein.
        duplicateCanvasMenuItem.setText("Duplicate");
        duplicateCanvasMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                duplicateMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(duplicateCanvasMenuItem);

        deleteCanvasMenuItem.setText("Delete");
        deleteCanvasMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(deleteCanvasMenuItem);

        panelMenu.add(jSeparator2);

        canvasSizeMenuItem.setText("Canvas Size");
        canvasSizeMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                canvasMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(canvasSizeMenuItem);

        // The Up and Down arrow keys are set as accelerators for Zoom In and Zoom Out.
        zoomInMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_UP, 0));
        zoomInMenuItem.setText("Zoom In");
        zoomInMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomInMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(zoomInMenuItem);

        zoomOutMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DOWN, 0));
        zoomOutMenuItem.setText("Zoom Out");
        zoomOutMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomOutMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(zoomOutMenuItem);

        fitWidthMenuItem.setText("Fit Width");
        fitWidthMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fitWidthMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(fitWidthMenuItem);

        panelMenu.add(jSeparator1);

        exportImageMenuItem.setText("Export Image");
        exportImageMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportMenuItemActionPerformed(evt);
            }
        });
        panelMenu.add(exportImageMenuItem);

        editMenuItem.setText("Edit");
        editMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editMenuItemActionPerformed(evt);
            }
        });
        popupMenu.add(editMenuItem);

        duplicateMenuItem.setText("Duplicate");
        duplicateMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                duplicateMenuItemActionPerformed(evt);
            }
        });
        popupMenu.add(duplicateMenuItem);

        moveMenu.setText("Move");

        moveUpMenuItem.setText("Up");
        moveUpMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveUpMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(moveUpMenuItem);

        moveDownMenuItem.setText("Down");
        moveDownMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moveDownMenuItemActionPerformed(evt);
            }
        });
        moveMenu.add(moveDownMenuItem);

        popupMenu.add(moveMenu);

        deleteMenuItem.setText("Delete");
        deleteMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteMenuItemActionPerformed(evt);
            }
        });
        popupMenu.add(deleteMenuItem);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" Demo");
        setIconImage(Tools.GPS_ICON);
        setMinimumSize(new java.awt.Dimension(800, 600));

        mainPanel.setLayout(new java.awt.BorderLayout());

        // canvasPanel becomes the viewport's view; the zoom and fit-width handlers move or size it
        // through this scroll pane.
        canvasScrollPane.getViewport().add(canvasPanel);
        canvasScrollPane.setBackground(new java.awt.Color(255, 255, 255));
        canvasScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Canvas", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        // Wheel turns zoom, a press selects the shape under the cursor and a double click edits
        // it.
        canvasPanel.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                drawPanelMouseWheelMoved(evt);
            }
        });
        canvasPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                drawPanelMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                drawPanelMousePressed(evt);
            }
        });
        mainPanel.add(canvasScrollPane, java.awt.BorderLayout.CENTER);

        consolePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Console", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        consolePanel.setPreferredSize(new java.awt.Dimension(100, 69));

        previousButton.setFont(new java.awt.Font("Arial", 1, 12));
        previousButton.setText("Previous");
        previousButton.setMaximumSize(new java.awt.Dimension(200, 23));
        previousButton.setPreferredSize(new java.awt.Dimension(150, 23));
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });
        consolePanel.add(previousButton);

        nextButton.setFont(new java.awt.Font("Arial", 1, 12));
        nextButton.setText("Next");
        nextButton.setMaximumSize(new java.awt.Dimension(200, 23));
        nextButton.setPreferredSize(new java.awt.Dimension(150, 23));
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });
        consolePanel.add(nextButton);

        mainPanel.add(consolePanel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

        componentScrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Component List", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 14)));
        componentScrollPane.setPreferredSize(new java.awt.Dimension(192, 100));

        list.setBackground(new java.awt.Color(255, 255, 224));
        // listModel is installed as the model, so the rows rebuilt by repaintList appear in the
        // list directly.
        list.setModel(listModel);
        // A press refreshes the preview and may show the list pop-up; a double left click opens
        // the editor.
        list.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                listMousePressed(evt);
            }
        });
        componentScrollPane.setViewportView(list);

        getContentPane().add(componentScrollPane, java.awt.BorderLayout.EAST);

        pack();
    }

    private void proteinButtonActionPerformed(ActionEvent evt) {
        if (canvasPanel.getProteinList().size() > 0) {
            // Does nothing while the canvas has no protein. A confirmed protein is appended and
            // made current, so its vertical becomes the next default base: from a current vertical
            // of 0, successive new proteins default to -100, -200 and so on.
            ProteinDialog dialog = new ProteinDialog(this, " New Protein", true);
            dialog.setVertical(canvasPanel.getCurrentVertical() - 100);//蛋白质纵坐标递减线:100
            Tools.WindowCenter(dialog);
            if (dialog.getProtein() != null) {
                Protein protein = dialog.getProtein();

                canvasPanel.getProteinList().add(protein);
                canvasPanel.setCurrentProteinNum(canvasPanel.getProteinList().size() - 1);
                canvasPanel.setCurrentVertical(protein.getVertical());

                canvasPanel.repaint();
                repaintList();
            }
        }
    }

    private void domainButtonActionPerformed(ActionEvent evt) {
        // Placement and attachment to the current protein are handled by addComponent; the same
        // holds for the Site and Note handlers below.
        addComponent(new DomainDialog(this, " Add Domain", true));
    }

    private void siteButtonActionPerformed(ActionEvent evt) {
        addComponent(new SiteDialog(this, " Add Site", true));
    }

    private void noteButtonActionPerformed(ActionEvent evt) {
        addComponent(new NoteDialog(this, " Add Note", true));
    }

    private void nextButtonActionPerformed(ActionEvent evt) {
        // Wraps from DEMO_SUM back to 1: with DEMO_SUM 3 the files go 1, 2, 3, 1. The title
        // changes only through drawPanel, so a file without proteins leaves the old title.
        demoNum++;
        if (demoNum == DEMO_SUM + 1) {
            demoNum = 1;
        }
        String fileName = "demo/" + demoNum + ".xml";
        openProject(fileName);
    }

    private void exportMenuItemActionPerformed(ActionEvent evt) {
        // The export dialog receives canvasPanel itself.
        Tools.WindowCenter(new OutputJDialog(canvasPanel, this, true));
    }

    private void demoMenuItemActionPerformed(ActionEvent evt) {
    }

    private void zoomInMenuItemActionPerformed(ActionEvent evt) {
        // After zooming the view jumps to a quarter of the new canvas size when the canvas is
        // wider than the pane, and the border title shows the new size.
        canvasPanel.zoomIn();
        if (canvasPanel.getWidth() > canvasScrollPane.getWidth()) {
            canvasScrollPane.getViewport().setViewPosition(new Point(canvasPanel.getWidth() / 4, canvasPanel.getHeight() / 4));
        }
        setCanvasSize();
    }

    private void zoomOutMenuItemActionPerformed(ActionEvent evt) {
        canvasPanel.zoomOut();
        if (canvasPanel.getWidth() > canvasScrollPane.getWidth()) {
            canvasScrollPane.getViewport().setViewPosition(new Point(canvasPanel.getWidth() / 4, canvasPanel.getHeight() / 4));
        }
        setCanvasSize();
    }

    private void fitWidthMenuItemActionPerformed(ActionEvent evt) {
        // 700 is the reference length whose scaled size is fitted to the pane width. When 700 ×
        // rate exceeds the width the rate is lowered until it no longer does; otherwise it is
        // raised until it reaches or passes the width, so it can end one step above it.
        int length = 700;//以700的长度为准
        if (length * canvasPanel.getRATE() > canvasScrollPane.getWidth()) {
            while (length * canvasPanel.getRATE() > canvasScrollPane.getWidth()) {
                canvasPanel.decreaseRATE();
            }
        } else {
            while (length * canvasPanel.getRATE() < canvasScrollPane.getWidth()) {
                canvasPanel.increaseRATE();
            }
        }
        // The canvas is then sized to the pane less 50 pixels each way: a 900×600 pane gives
        // 850×550.
        Dimension dimension = new Dimension(canvasScrollPane.getWidth() - 50,
                canvasScrollPane.getHeight() - 50);
        canvasPanel.setSize(dimension);
        canvasPanel.setPreferredSize(dimension);
        canvasPanel.repaint();
    }

    private void editMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            this.callEditDialog();
        }
    }

    private void moveUpMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            // getIndexProtein records the selected row in selectNum; -1 (a protein row) and 0 (the
            // first component) cannot move up, while selectNum 2 swaps components 1 and 2 and so
            // their rows.
            Protein protein = this.getIndexProtein(list.getSelectedIndex());
            int selectNum = protein.getSelectNum();
            if (selectNum > 0) {
                LinkedList<Component> componentList = protein.getComponentList();
                Component temp = componentList.get(selectNum - 1);
                componentList.set(selectNum - 1, componentList.get(selectNum));
                componentList.set(selectNum, temp);
                canvasPanel.repaint();
                repaintList();
            }
        }
    }

    private void moveDownMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            Protein protein = this.getIndexProtein(list.getSelectedIndex());
            int selectNum = protein.getSelectNum();
            LinkedList<Component> componentList = protein.getComponentList();
            // Only component rows that are not last can move down: with three components,
            // selectNum 0 and 1 move and 2 does not.
            if (selectNum >= 0 && selectNum < componentList.size() - 1) {
                Component temp = componentList.get(selectNum + 1);
                componentList.set(selectNum + 1, componentList.get(selectNum));
                componentList.set(selectNum, temp);
                canvasPanel.repaint();
                repaintList();
            }
        }
    }

    private void deleteMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            // A protein row removes the protein along with its components, which live in its own
            // list; a component row removes only that component.
            int listNum = list.getSelectedIndex();
            int count = 0;
            LinkedList<Protein> proteinList = canvasPanel.getProteinList();

            for (int i = 0; i < proteinList.size(); i++) {
                Protein protein = proteinList.get(i);
                if (listNum == count) {
                    proteinList.remove(i);
                    canvasPanel.repaint();
                    repaintList();
                    break;
                }
                count++;

                boolean isContained = false;
                LinkedList<Component> componentList = protein.getComponentList();

                for (int j = 0; j < componentList.size(); j++) {
                    // Rows before the selected one only advance count, keeping the same numbering
                    // as repaintList.
                    if (listNum != count) {
                        count++;
                        continue;
                    }
                    componentList.remove(j);
                    canvasPanel.repaint();
                    repaintList();
                    isContained = true;
                    break;
                }

                if (isContained == true) {
                    break;
                }
            }
        }
    }

    private void listMouseClicked(MouseEvent evt) {
        // Only a double left click with a row selected opens the editor.
        if (SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2
                && !list.isSelectionEmpty()) {
            callEditDialog();
        }
    }

    private void listMousePressed(MouseEvent evt) {
        if (!list.isSelectionEmpty()) {
            try {
                // Any press with a row selected, whatever the button, sends the owning protein's
                // clone to the preview, and getIndexProtein also records the row in selectNum for
                // the move and duplicate handlers.
                PreviewPanel.protein = (Protein) this.getIndexProtein(list.getSelectedIndex()).clone();
                if (SwingUtilities.isRightMouseButton(evt)) {
                    popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                    // The Move submenu is enabled only for component rows, recognised by the ">> "
                    // prefix that getListElement(Component) adds.
                    if (String.valueOf(list.getSelectedValue()).contains(">> ")) {
                        moveMenu.setEnabled(true);
                    } else {
                        moveMenu.setEnabled(false);
                    }
                }
            } catch (CloneNotSupportedException ex) {
                Logger.getLogger(DemoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void duplicateMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            try {
                // selectNum, set by getIndexProtein, tells a protein row (-1) from a component row
                // (its index).
                Protein protein = this.getIndexProtein(list.getSelectedIndex());
                int selectNum = protein.getSelectNum();
                if (selectNum == -1) {
                    Protein clonedProtein = (Protein) protein.clone();
                    clonedProtein.setVertical(protein.getVertical() - 100);//粘贴纵坐标递减线:100
                    // The protein clone is appended after all other proteins, so its row appears
                    // last.
                    canvasPanel.getProteinList().add(clonedProtein);
                } else {
                    LinkedList<Component> componentList = protein.getComponentList();
                    Component selectedComponent = componentList.get(selectNum);
                    if (selectedComponent.getType() == ComponentEnum.Domain) {
                        Component clonedDomain = (Component) selectedComponent.clone();
                        // The domain clone keeps the original's y − x span and starts 20 past the
                        // original's y: x = 100, y = 150 gives x = 170, y = 220.
                        clonedDomain.setX(selectedComponent.getY() + 20);
                        clonedDomain.setY(2 * selectedComponent.getY() + 20 - selectedComponent.getX());
                        componentList.add(clonedDomain);
                    } else if (selectedComponent.getType() == ComponentEnum.Site) {
                        Component clonedSite = (Component) selectedComponent.clone();
                        // Sites, notes and lines are copied 30 further along both x and y; a line
                        // shifts both end points. Every clone is appended to the same protein's
                        // list.
                        clonedSite.setX(selectedComponent.getX() + 30);
                        clonedSite.setY(selectedComponent.getY() + 30);
                        componentList.add(clonedSite);
                    } else if (selectedComponent.getType() == ComponentEnum.Note) {
                        Component clonedNote = (Component) selectedComponent.clone();
                        clonedNote.setX(selectedComponent.getX() + 30);
                        clonedNote.setY(selectedComponent.getY() + 30);
                        componentList.add(clonedNote);
                    } else if (selectedComponent.getType() == ComponentEnum.Line) {
                        Component clonedLine = (Component) selectedComponent.clone();
                        clonedLine.setX(selectedComponent.getX() + 30);
                        clonedLine.setY(selectedComponent.getY() + 30);
                        clonedLine.setX2(selectedComponent.getX2() + 30);
                        clonedLine.setY2(selectedComponent.getY2() + 30);
                        componentList.add(clonedLine);
                    }
                }
                canvasPanel.repaint();
                repaintList();
            } catch (CloneNotSupportedException ex) {
                Logger.getLogger(DemoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    private void editComponentMenuItemActionPerformed(ActionEvent evt) {
        if (!list.isSelectionEmpty()) {
            this.callEditDialog();
        }
    }

    private void canvasMenuItemActionPerformed(ActionEvent evt) {
        // CanvasSizeDialog works on canvasPanel directly; the border title is refreshed after it
        // returns.
        Tools.WindowCenter(new CanvasSizeDialog(canvasPanel, this, true));
        setCanvasSize();
    }

    private void previousButtonActionPerformed(ActionEvent evt) {
        // Wraps from 1 to DEMO_SUM. Unlike Next, the title is set before loading, so it names the
        // file even when drawPanel skips a null project or one without proteins.
        demoNum--;
        if (demoNum == 0) {
            demoNum = DEMO_SUM;
        }
        String fileName = "demo/" + demoNum + ".xml";
        setTitle(" Demo - " + fileName);
        openProject(fileName);
    }

    private void drawPanelMouseClicked(MouseEvent evt) {
        // Coordinates are shifted so the canvas centre is (0,0): on a 1400×1000 canvas a click at
        // (800,450) becomes (100,-50). The presses of a double click arrive first, so
        // activeProtein has already selected the shape's row when the editor opens.
        if (SwingUtilities.isLeftMouseButton(evt) && evt.getClickCount() == 2) {
            this.callEditDialog(evt.getX() - canvasPanel.getWidth() / 2,
                    evt.getY() - canvasPanel.getHeight() / 2);
        }
    }

    private void drawPanelMousePressed(MouseEvent evt) {
        // Left and right presses both select the shape under the cursor; a right press then shows
        // the canvas menu, and only when proteins exist.
        if (SwingUtilities.isLeftMouseButton(evt)) {
            this.activeProtein(evt.getX() - canvasPanel.getWidth() / 2,
                    evt.getY() - canvasPanel.getHeight() / 2);
        }
        if (SwingUtilities.isRightMouseButton(evt)) {
            this.activeProtein(evt.getX() - canvasPanel.getWidth() / 2,
                    evt.getY() - canvasPanel.getHeight() / 2);
            if (canvasPanel.getProteinList().size() > 0) {
                panelMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            }
        }

    }

    private void drawPanelMouseWheelMoved(MouseWheelEvent evt) {
        // A negative rotation, the wheel moved away from the user, zooms in; any other value,
        // including 0, zooms out.
        if (evt.getWheelRotation() < 0) {
            canvasPanel.zoomIn();
        } else {
            canvasPanel.zoomOut();
        }
        if (canvasPanel.getWidth() > canvasScrollPane.getWidth()) {
            canvasScrollPane.getViewport().setViewPosition(new Point(canvasPanel.getWidth() / 4, canvasPanel.getHeight() / 4));
        }
        setCanvasSize();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is built and shown on the event dispatch thread, where Swing components must
        // be created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Tools.WindowCenter(new DemoFrame());
            }
        });
    }
    private JMenuItem addDomainMenuItem;
    private JMenu addMenu;
    private JMenuItem addNoteMenuItem;
    private JMenuItem addProteinMenuItem;
    private JMenuItem addSiteMenuItem;
    private JScrollPane canvasScrollPane;
    private JMenuItem canvasSizeMenuItem;
    private JScrollPane componentScrollPane;
    private JPanel mainPanel;
    private JPanel consolePanel;
    private JMenuItem deleteCanvasMenuItem;
    private JMenuItem deleteMenuItem;
    private JMenuItem duplicateCanvasMenuItem;
    private JMenuItem duplicateMenuItem;
    private JMenuItem editComponentMenuItem;
    private JMenuItem editMenuItem;
    private JMenuItem exportImageMenuItem;
    private JMenuItem fitWidthMenuItem;
    private JSeparator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    /**
     * Its row index is the only link the handlers have to a protein or component, decoded in
     * repaintList order.
     */
    private JList list;
    private JMenuItem moveDownMenuItem;
    private JMenu moveMenu;
    private JMenuItem moveUpMenuItem;
    private JButton nextButton;
    /**
     * Pop-up shown on a right press over the canvas.
     */
    private JPopupMenu panelMenu;
    /**
     * Pop-up shown on a right press over the component list.
     */
    private JPopupMenu popupMenu;
    private JButton previousButton;
    private JMenuItem zoomInMenuItem;
    private JMenuItem zoomOutMenuItem;
}
